/*
 * Binds the views of the order-detail layout to typed fields, so activity code can reach each
 * widget without its own lookups. A caller gets an instance from inflate, which inflates the
 * layout resource and hands the result to bind, or calls bind directly on a view that is already
 * inflated. bind looks up each required child by resource id in a fixed order and stops at the
 * first one it cannot find, reporting that view's resource name in a NullPointerException. The
 * private constructor runs only when every lookup succeeds, so a built binding never holds a null
 * view. The root view is kept as a LinearLayout and returned by getRoot.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. It is the same object as orderDetailRoot,
   * because bind passes the cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final TextView couponAmountText;

  @NonNull
  public final TextView differencePriceText;

  @NonNull
  public final LinearLayout extraDeviceRow;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final TextView infoDays;

  @NonNull
  public final TextView infoOrderPrice;

  @NonNull
  public final TextView infoTraffic;

  @NonNull
  public final TextView infoUsedBalance;

  /**
   * Not filled by an id lookup: bind casts the root view itself into this field, so it and getRoot
   * refer to one view.
   */
  @NonNull
  public final LinearLayout orderDetailRoot;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView packageAmountText;

  @NonNull
  public final TextView payActionButton;

  @NonNull
  public final LinearLayout payActionGroup;

  @NonNull
  public final TextView payActionText;

  @NonNull
  public final ImageView payQrImage;

  @NonNull
  public final TextView payTip1;

  @NonNull
  public final TextView payTip2;

  @NonNull
  public final TextView payUrlText;

  @NonNull
  public final TextView paymentTipText;

  @NonNull
  public final TextView planDiff;

  @NonNull
  public final ImageView planIcon;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView stateAmount;

  @NonNull
  public final LinearLayout stateBox;

  @NonNull
  public final ImageView stateOrderIcon;

  @NonNull
  public final ImageView statePayIcon;

  @NonNull
  public final LinearLayout stateRowPrimary;

  @NonNull
  public final LinearLayout stateRowStatus;

  @NonNull
  public final TextView stateStatusText;

  @NonNull
  public final TextView stateSubText;

  @NonNull
  public final TextView totalPayText;

  @NonNull
  public final LinearLayout usdtAddressRow;

  @NonNull
  public final TextView usdtAddressText;

  @NonNull
  public final ImageView usdtCopyButton;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after every lookup
   * has produced a non-null view. Each argument is stored as given, with no checks of its own.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView copyButton, @NonNull TextView couponAmountText,
      @NonNull TextView differencePriceText, @NonNull LinearLayout extraDeviceRow,
      @NonNull LinearLayout infoBox, @NonNull TextView infoDays, @NonNull TextView infoOrderPrice,
      @NonNull TextView infoTraffic, @NonNull TextView infoUsedBalance,
      @NonNull LinearLayout orderDetailRoot, @NonNull TextView orderIdText,
      @NonNull TextView packageAmountText, @NonNull TextView payActionButton,
      @NonNull LinearLayout payActionGroup, @NonNull TextView payActionText,
      @NonNull ImageView payQrImage, @NonNull TextView payTip1, @NonNull TextView payTip2,
      @NonNull TextView payUrlText, @NonNull TextView paymentTipText, @NonNull TextView planDiff,
      @NonNull ImageView planIcon, @NonNull TextView planName, @NonNull TextView refreshButton,
      @NonNull TextView stateAmount, @NonNull LinearLayout stateBox,
      @NonNull ImageView stateOrderIcon, @NonNull ImageView statePayIcon,
      @NonNull LinearLayout stateRowPrimary, @NonNull LinearLayout stateRowStatus,
      @NonNull TextView stateStatusText, @NonNull TextView stateSubText,
      @NonNull TextView totalPayText, @NonNull LinearLayout usdtAddressRow,
      @NonNull TextView usdtAddressText, @NonNull ImageView usdtCopyButton) {
    // All fields are final, so the set of views a binding exposes is fixed once it is constructed.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.copyButton = copyButton;
    this.couponAmountText = couponAmountText;
    this.differencePriceText = differencePriceText;
    this.extraDeviceRow = extraDeviceRow;
    this.infoBox = infoBox;
    this.infoDays = infoDays;
    this.infoOrderPrice = infoOrderPrice;
    this.infoTraffic = infoTraffic;
    this.infoUsedBalance = infoUsedBalance;
    this.orderDetailRoot = orderDetailRoot;
    this.orderIdText = orderIdText;
    this.packageAmountText = packageAmountText;
    this.payActionButton = payActionButton;
    this.payActionGroup = payActionGroup;
    this.payActionText = payActionText;
    this.payQrImage = payQrImage;
    this.payTip1 = payTip1;
    this.payTip2 = payTip2;
    this.payUrlText = payUrlText;
    this.paymentTipText = paymentTipText;
    this.planDiff = planDiff;
    this.planIcon = planIcon;
    this.planName = planName;
    this.refreshButton = refreshButton;
    this.stateAmount = stateAmount;
    this.stateBox = stateBox;
    this.stateOrderIcon = stateOrderIcon;
    this.statePayIcon = statePayIcon;
    this.stateRowPrimary = stateRowPrimary;
    this.stateRowStatus = stateRowStatus;
    this.stateStatusText = stateStatusText;
    this.stateSubText = stateSubText;
    this.totalPayText = totalPayText;
    this.usdtAddressRow = usdtAddressRow;
    this.usdtAddressText = usdtAddressText;
    this.usdtCopyButton = usdtCopyButton;
  }

  /**
   * Satisfies ViewBinding. The returned view is the one a caller passes to setContentView or adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the inflated root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root without adding it to parent. Attaching is done separately below. If inflate attached
    // the view, it would return the parent, but this way bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // When attachToParent is true, a non-null parent must be supplied, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and either returns a fully populated binding or
   * throws. rootView must be the root of this layout, since it is cast to LinearLayout without a
   * type check.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and the break leaves
    // this labeled block, id still names the missing view, so the code after the block can report
    // it. Checks run in the order below and the first failure ends the search. For example, if
    // both payTip1 and planName were absent, only payTip1 would be reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view there has the id.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.couponAmountText;
      TextView couponAmountText = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountText == null) {
        break missingId;
      }

      id = R.id.differencePriceText;
      TextView differencePriceText = ViewBindings.findChildViewById(rootView, id);
      if (differencePriceText == null) {
        break missingId;
      }

      id = R.id.extraDeviceRow;
      LinearLayout extraDeviceRow = ViewBindings.findChildViewById(rootView, id);
      if (extraDeviceRow == null) {
        break missingId;
      }

      id = R.id.infoBox;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.infoDays;
      TextView infoDays = ViewBindings.findChildViewById(rootView, id);
      if (infoDays == null) {
        break missingId;
      }

      id = R.id.infoOrderPrice;
      TextView infoOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (infoOrderPrice == null) {
        break missingId;
      }

      id = R.id.infoTraffic;
      TextView infoTraffic = ViewBindings.findChildViewById(rootView, id);
      if (infoTraffic == null) {
        break missingId;
      }

      id = R.id.infoUsedBalance;
      TextView infoUsedBalance = ViewBindings.findChildViewById(rootView, id);
      if (infoUsedBalance == null) {
        break missingId;
      }

      // The root is not among its own children, so a child search cannot find it; it is taken by
      // casting instead and needs no null check. A root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view error.
      LinearLayout orderDetailRoot = (LinearLayout) rootView;

      id = R.id.orderIdText;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.packageAmountText;
      TextView packageAmountText = ViewBindings.findChildViewById(rootView, id);
      if (packageAmountText == null) {
        break missingId;
      }

      id = R.id.payActionButton;
      TextView payActionButton = ViewBindings.findChildViewById(rootView, id);
      if (payActionButton == null) {
        break missingId;
      }

      id = R.id.payActionGroup;
      LinearLayout payActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (payActionGroup == null) {
        break missingId;
      }

      id = R.id.payActionText;
      TextView payActionText = ViewBindings.findChildViewById(rootView, id);
      if (payActionText == null) {
        break missingId;
      }

      id = R.id.payQrImage;
      ImageView payQrImage = ViewBindings.findChildViewById(rootView, id);
      if (payQrImage == null) {
        break missingId;
      }

      id = R.id.payTip1;
      TextView payTip1 = ViewBindings.findChildViewById(rootView, id);
      if (payTip1 == null) {
        break missingId;
      }

      id = R.id.payTip2;
      TextView payTip2 = ViewBindings.findChildViewById(rootView, id);
      if (payTip2 == null) {
        break missingId;
      }

      id = R.id.payUrlText;
      TextView payUrlText = ViewBindings.findChildViewById(rootView, id);
      if (payUrlText == null) {
        break missingId;
      }

      id = R.id.paymentTipText;
      TextView paymentTipText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTipText == null) {
        break missingId;
      }

      id = R.id.planDiff;
      TextView planDiff = ViewBindings.findChildViewById(rootView, id);
      if (planDiff == null) {
        break missingId;
      }

      id = R.id.planIcon;
      ImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.stateAmount;
      TextView stateAmount = ViewBindings.findChildViewById(rootView, id);
      if (stateAmount == null) {
        break missingId;
      }

      id = R.id.stateBox;
      LinearLayout stateBox = ViewBindings.findChildViewById(rootView, id);
      if (stateBox == null) {
        break missingId;
      }

      id = R.id.stateOrderIcon;
      ImageView stateOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateOrderIcon == null) {
        break missingId;
      }

      id = R.id.statePayIcon;
      ImageView statePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (statePayIcon == null) {
        break missingId;
      }

      id = R.id.stateRowPrimary;
      LinearLayout stateRowPrimary = ViewBindings.findChildViewById(rootView, id);
      if (stateRowPrimary == null) {
        break missingId;
      }

      id = R.id.stateRowStatus;
      LinearLayout stateRowStatus = ViewBindings.findChildViewById(rootView, id);
      if (stateRowStatus == null) {
        break missingId;
      }

      id = R.id.stateStatusText;
      TextView stateStatusText = ViewBindings.findChildViewById(rootView, id);
      if (stateStatusText == null) {
        break missingId;
      }

      id = R.id.stateSubText;
      TextView stateSubText = ViewBindings.findChildViewById(rootView, id);
      if (stateSubText == null) {
        break missingId;
      }

      id = R.id.totalPayText;
      TextView totalPayText = ViewBindings.findChildViewById(rootView, id);
      if (totalPayText == null) {
        break missingId;
      }

      id = R.id.usdtAddressRow;
      LinearLayout usdtAddressRow = ViewBindings.findChildViewById(rootView, id);
      if (usdtAddressRow == null) {
        break missingId;
      }

      id = R.id.usdtAddressText;
      TextView usdtAddressText = ViewBindings.findChildViewById(rootView, id);
      if (usdtAddressText == null) {
        break missingId;
      }

      id = R.id.usdtCopyButton;
      ImageView usdtCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (usdtCopyButton == null) {
        break missingId;
      }

      // Reached only if no break fired, so every argument is non-null. The first argument and
      // orderDetailRoot are the same root view.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnBack, copyButton,
          couponAmountText, differencePriceText, extraDeviceRow, infoBox, infoDays, infoOrderPrice,
          infoTraffic, infoUsedBalance, orderDetailRoot, orderIdText, packageAmountText,
          payActionButton, payActionGroup, payActionText, payQrImage, payTip1, payTip2, payUrlText,
          paymentTipText, planDiff, planIcon, planName, refreshButton, stateAmount, stateBox,
          stateOrderIcon, statePayIcon, stateRowPrimary, stateRowStatus, stateStatusText,
          stateSubText, totalPayText, usdtAddressRow, usdtAddressText, usdtCopyButton);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, so the message identifies the layout element by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind throws here instead of returning null, which keeps bind's non-null return
    // contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
