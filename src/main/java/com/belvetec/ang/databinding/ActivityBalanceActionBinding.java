/*
 * Binds the balance-action layout to typed view references. The layout holds three EditText
 * inputs, three RadioButtons with a RadioGroup, a loading mask and footer buttons. Either inflate
 * method builds the tree from R.layout.activity_balance_action and passes it to bind. bind checks
 * all 22 required children in declaration order and throws a NullPointerException naming the first
 * id it cannot resolve. On success the constructor receives every view at once, so no field is
 * left null. The root must be a FrameLayout and is exposed only through getRoot.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityBalanceActionBinding implements ViewBinding {
  /**
   * Not looked up by id: bind receives this view and casts it, so it is whatever view the caller
   * passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout amountBox;

  @NonNull
  public final LinearLayout balanceActionContent;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAlipayName;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final LinearLayout footerButtons;

  /**
   * Declared as a plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View footerSpacer;

  @NonNull
  public final FrameLayout loadingMask;

  /**
   * Each radio button is resolved independently of withdrawTypeGroup. bind checks only that each
   * id exists somewhere under the root, not that the button sits inside that group.
   */
  @NonNull
  public final RadioButton rbWithdrawAlipay;

  @NonNull
  public final RadioButton rbWithdrawTrx;

  @NonNull
  public final RadioButton rbWithdrawUsdt;

  @NonNull
  public final TextView tvAddressHint;

  @NonNull
  public final TextView tvAmountPrefix;

  @NonNull
  public final TextView tvAmountSuffix;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvFeeHint;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvWithdrawTypeTitle;

  /**
   * The binding only stores this reference and changes no checked state. Any selection handling is
   * left to the code that uses the binding.
   */
  @NonNull
  public final RadioGroup withdrawTypeGroup;

  /**
   * Private, with 23 arguments whose order must match the call in bind exactly. Several arguments
   * share a type, for example nine TextViews, so a swapped argument would still compile but wire
   * the wrong view to a field.
   */
  private ActivityBalanceActionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout amountBox, @NonNull LinearLayout balanceActionContent,
      @NonNull TextView btnAction, @NonNull FrameLayout btnBack, @NonNull TextView btnSave,
      @NonNull EditText etAddress, @NonNull EditText etAlipayName, @NonNull EditText etAmount,
      @NonNull LinearLayout footerButtons, @NonNull View footerSpacer,
      @NonNull FrameLayout loadingMask, @NonNull RadioButton rbWithdrawAlipay,
      @NonNull RadioButton rbWithdrawTrx, @NonNull RadioButton rbWithdrawUsdt,
      @NonNull TextView tvAddressHint, @NonNull TextView tvAmountPrefix,
      @NonNull TextView tvAmountSuffix, @NonNull TextView tvBalanceValue,
      @NonNull TextView tvFeeHint, @NonNull TextView tvPageTitle,
      @NonNull TextView tvWithdrawTypeTitle, @NonNull RadioGroup withdrawTypeGroup) {
    this.rootView = rootView;
    this.amountBox = amountBox;
    this.balanceActionContent = balanceActionContent;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etAlipayName = etAlipayName;
    this.etAmount = etAmount;
    this.footerButtons = footerButtons;
    this.footerSpacer = footerSpacer;
    this.loadingMask = loadingMask;
    this.rbWithdrawAlipay = rbWithdrawAlipay;
    this.rbWithdrawTrx = rbWithdrawTrx;
    this.rbWithdrawUsdt = rbWithdrawUsdt;
    this.tvAddressHint = tvAddressHint;
    this.tvAmountPrefix = tvAmountPrefix;
    this.tvAmountSuffix = tvAmountSuffix;
    this.tvBalanceValue = tvBalanceValue;
    this.tvFeeHint = tvFeeHint;
    this.tvPageTitle = tvPageTitle;
    this.tvWithdrawTypeTitle = tvWithdrawTypeTitle;
    this.withdrawTypeGroup = withdrawTypeGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, for example for an activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachToRoot true inflate would return the parent
    // instead of the layout's own root. Attaching by hand below keeps root pointing at the
    // inflated layout for bind. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_balance_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.amountBox;
      LinearLayout amountBox = ViewBindings.findChildViewById(rootView, id);
      if (amountBox == null) {
        break missingId;
      }

      id = R.id.balanceActionContent;
      LinearLayout balanceActionContent = ViewBindings.findChildViewById(rootView, id);
      if (balanceActionContent == null) {
        break missingId;
      }

      id = R.id.btnAction;
      // btnAction is typed as TextView, so any TextView subclass with this id satisfies the cast.
      // A view of another class throws ClassCastException here rather than being reported as
      // missing.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAlipayName;
      EditText etAlipayName = ViewBindings.findChildViewById(rootView, id);
      if (etAlipayName == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.footerButtons;
      LinearLayout footerButtons = ViewBindings.findChildViewById(rootView, id);
      if (footerButtons == null) {
        break missingId;
      }

      id = R.id.footerSpacer;
      View footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = R.id.loadingMask;
      FrameLayout loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.rbWithdrawAlipay;
      RadioButton rbWithdrawAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbWithdrawAlipay == null) {
        break missingId;
      }

      id = R.id.rbWithdrawTrx;
      RadioButton rbWithdrawTrx = ViewBindings.findChildViewById(rootView, id);
      if (rbWithdrawTrx == null) {
        break missingId;
      }

      id = R.id.rbWithdrawUsdt;
      RadioButton rbWithdrawUsdt = ViewBindings.findChildViewById(rootView, id);
      if (rbWithdrawUsdt == null) {
        break missingId;
      }

      id = R.id.tvAddressHint;
      TextView tvAddressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressHint == null) {
        break missingId;
      }

      id = R.id.tvAmountPrefix;
      TextView tvAmountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPrefix == null) {
        break missingId;
      }

      id = R.id.tvAmountSuffix;
      TextView tvAmountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSuffix == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvFeeHint;
      TextView tvFeeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHint == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTypeTitle;
      TextView tvWithdrawTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTypeTitle == null) {
        break missingId;
      }

      id = R.id.withdrawTypeGroup;
      RadioGroup withdrawTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTypeGroup == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. rootView is cast here, after the lookups,
      // so a non-FrameLayout root with every child present fails with ClassCastException rather
      // than with the missing-view message.
      return new ActivityBalanceActionBinding((FrameLayout) rootView, amountBox,
          balanceActionContent, btnAction, btnBack, btnSave, etAddress, etAlipayName, etAmount,
          footerButtons, footerSpacer, loadingMask, rbWithdrawAlipay, rbWithdrawTrx, rbWithdrawUsdt,
          tvAddressHint, tvAmountPrefix, tvAmountSuffix, tvBalanceValue, tvFeeHint, tvPageTitle,
          tvWithdrawTypeTitle, withdrawTypeGroup);
    }
    // Example: if the first 11 views, through loadingMask, are found but rbWithdrawAlipay is not,
    // id was last set to R.id.rbWithdrawAlipay. Only that id is named, even if later views such as
    // withdrawTypeGroup are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
