/*
 * Binds the activity_pay_confirm layout to typed fields so callers reach its views without doing
 * their own lookups. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and, only when every one
 * is found, passes them all to the private constructor. If any lookup fails it throws a
 * NullPointerException naming the first missing id. The resulting object holds only final
 * references, and getRoot returns the root that was bound.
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

/**
 * Every public field is non-null once bind returns, so callers can use them without null checks.
 */
public final class ActivityPayConfirmBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to FrameLayout, and the value
   * getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnConfirmPay;

  @NonNull
  public final LinearLayout childrenAlipay;

  @NonNull
  public final LinearLayout childrenUsdt;

  @NonNull
  public final LinearLayout childrenWechat;

  /**
   * One of three parallel sets of group, header and children layouts, suffixed Alipay, Usdt and
   * Wechat; each suffix also has a matching arrow ImageView, while the balance row has its own
   * icon and arrow.
   */
  @NonNull
  public final LinearLayout groupAlipay;

  @NonNull
  public final LinearLayout groupUsdt;

  @NonNull
  public final LinearLayout groupWechat;

  @NonNull
  public final LinearLayout headerAlipay;

  @NonNull
  public final LinearLayout headerUsdt;

  @NonNull
  public final LinearLayout headerWechat;

  @NonNull
  public final ImageView iconAlipayArrow;

  @NonNull
  public final ImageView iconBalance;

  @NonNull
  public final ImageView iconBalanceArrow;

  @NonNull
  public final ImageView iconUsdtArrow;

  @NonNull
  public final ImageView iconWechatArrow;

  /**
   * Bound like every other view; nothing here changes its visibility, so showing or hiding it is
   * left to the caller.
   */
  @NonNull
  public final FrameLayout loadingMask;

  @NonNull
  public final LinearLayout payContent;

  @NonNull
  public final LinearLayout rowBalance;

  @NonNull
  public final TextView textBalanceAmount;

  @NonNull
  public final TextView textBalanceTitle;

  @NonNull
  public final TextView textNeedPayAmount;

  @NonNull
  public final TextView textPlanSummary;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed a null check; the constructor only stores references and validates nothing
   * itself.
   */
  private ActivityPayConfirmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnConfirmPay, @NonNull LinearLayout childrenAlipay,
      @NonNull LinearLayout childrenUsdt, @NonNull LinearLayout childrenWechat,
      @NonNull LinearLayout groupAlipay, @NonNull LinearLayout groupUsdt,
      @NonNull LinearLayout groupWechat, @NonNull LinearLayout headerAlipay,
      @NonNull LinearLayout headerUsdt, @NonNull LinearLayout headerWechat,
      @NonNull ImageView iconAlipayArrow, @NonNull ImageView iconBalance,
      @NonNull ImageView iconBalanceArrow, @NonNull ImageView iconUsdtArrow,
      @NonNull ImageView iconWechatArrow, @NonNull FrameLayout loadingMask,
      @NonNull LinearLayout payContent, @NonNull LinearLayout rowBalance,
      @NonNull TextView textBalanceAmount, @NonNull TextView textBalanceTitle,
      @NonNull TextView textNeedPayAmount, @NonNull TextView textPlanSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirmPay = btnConfirmPay;
    this.childrenAlipay = childrenAlipay;
    this.childrenUsdt = childrenUsdt;
    this.childrenWechat = childrenWechat;
    this.groupAlipay = groupAlipay;
    this.groupUsdt = groupUsdt;
    this.groupWechat = groupWechat;
    this.headerAlipay = headerAlipay;
    this.headerUsdt = headerUsdt;
    this.headerWechat = headerWechat;
    this.iconAlipayArrow = iconAlipayArrow;
    this.iconBalance = iconBalance;
    this.iconBalanceArrow = iconBalanceArrow;
    this.iconUsdtArrow = iconUsdtArrow;
    this.iconWechatArrow = iconWechatArrow;
    this.loadingMask = loadingMask;
    this.payContent = payContent;
    this.rowBalance = rowBalance;
    this.textBalanceAmount = textBalanceAmount;
    this.textBalanceTitle = textBalanceTitle;
    this.textNeedPayAmount = textNeedPayAmount;
    this.textPlanSummary = textPlanSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the root itself comes back instead of the parent.
    // Passing parent still lets the inflater build layout params for the root from it. When
    // attachToParent is true the root is added by hand on the next line, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPayConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing resource id, while a complete pass returns from inside the block. Checks
    // run in field order, so if both btnBack and textPlanSummary were missing, the message would
    // name btnBack.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when nothing under rootView has this id. The result is cast
      // to the local variable's type, so a view of another class with this id fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirmPay;
      FrameLayout btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.childrenAlipay;
      LinearLayout childrenAlipay = ViewBindings.findChildViewById(rootView, id);
      if (childrenAlipay == null) {
        break missingId;
      }

      id = R.id.childrenUsdt;
      LinearLayout childrenUsdt = ViewBindings.findChildViewById(rootView, id);
      if (childrenUsdt == null) {
        break missingId;
      }

      id = R.id.childrenWechat;
      LinearLayout childrenWechat = ViewBindings.findChildViewById(rootView, id);
      if (childrenWechat == null) {
        break missingId;
      }

      id = R.id.groupAlipay;
      LinearLayout groupAlipay = ViewBindings.findChildViewById(rootView, id);
      if (groupAlipay == null) {
        break missingId;
      }

      id = R.id.groupUsdt;
      LinearLayout groupUsdt = ViewBindings.findChildViewById(rootView, id);
      if (groupUsdt == null) {
        break missingId;
      }

      id = R.id.groupWechat;
      LinearLayout groupWechat = ViewBindings.findChildViewById(rootView, id);
      if (groupWechat == null) {
        break missingId;
      }

      id = R.id.headerAlipay;
      LinearLayout headerAlipay = ViewBindings.findChildViewById(rootView, id);
      if (headerAlipay == null) {
        break missingId;
      }

      id = R.id.headerUsdt;
      LinearLayout headerUsdt = ViewBindings.findChildViewById(rootView, id);
      if (headerUsdt == null) {
        break missingId;
      }

      id = R.id.headerWechat;
      LinearLayout headerWechat = ViewBindings.findChildViewById(rootView, id);
      if (headerWechat == null) {
        break missingId;
      }

      id = R.id.iconAlipayArrow;
      ImageView iconAlipayArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconAlipayArrow == null) {
        break missingId;
      }

      id = R.id.iconBalance;
      ImageView iconBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconBalance == null) {
        break missingId;
      }

      id = R.id.iconBalanceArrow;
      ImageView iconBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconBalanceArrow == null) {
        break missingId;
      }

      id = R.id.iconUsdtArrow;
      ImageView iconUsdtArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconUsdtArrow == null) {
        break missingId;
      }

      id = R.id.iconWechatArrow;
      ImageView iconWechatArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconWechatArrow == null) {
        break missingId;
      }

      id = R.id.loadingMask;
      FrameLayout loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = R.id.payContent;
      LinearLayout payContent = ViewBindings.findChildViewById(rootView, id);
      if (payContent == null) {
        break missingId;
      }

      id = R.id.rowBalance;
      LinearLayout rowBalance = ViewBindings.findChildViewById(rootView, id);
      if (rowBalance == null) {
        break missingId;
      }

      id = R.id.textBalanceAmount;
      TextView textBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceAmount == null) {
        break missingId;
      }

      id = R.id.textBalanceTitle;
      TextView textBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceTitle == null) {
        break missingId;
      }

      id = R.id.textNeedPayAmount;
      TextView textNeedPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (textNeedPayAmount == null) {
        break missingId;
      }

      id = R.id.textPlanSummary;
      TextView textPlanSummary = ViewBindings.findChildViewById(rootView, id);
      if (textPlanSummary == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups, so a root that is not a FrameLayout
      // fails with ClassCastException only once every child has been found.
      return new ActivityPayConfirmBinding((FrameLayout) rootView, btnBack, btnConfirmPay,
          childrenAlipay, childrenUsdt, childrenWechat, groupAlipay, groupUsdt, groupWechat,
          headerAlipay, headerUsdt, headerWechat, iconAlipayArrow, iconBalance, iconBalanceArrow,
          iconUsdtArrow, iconWechatArrow, loadingMask, payContent, rowBalance, textBalanceAmount,
          textBalanceTitle, textNeedPayAmount, textPlanSummary);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any expected view fail at bind
    // time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
