/*
 * Wraps one inflated coupon-row layout as a set of typed view references, so callers can reach its
 * children without repeated lookups. Both inflate overloads build R.layout.item_coupon and pass
 * the new root to bind, or a caller can pass an already inflated root straight to bind. bind
 * resolves the nine child IDs in a fixed order and throws with the resource name of the first one
 * that is absent. When all nine are found, it stores every reference in final fields that never
 * change afterwards.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final LinearLayout couponItemContent;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View couponUnavailableOverlay;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountUnit;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCouponBinding(@NonNull FrameLayout rootView, @NonNull TextView btnUse,
      @NonNull LinearLayout couponItemContent, @NonNull View couponUnavailableOverlay,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountUnit, @NonNull TextView tvCouponType,
      @NonNull TextView tvExpire, @NonNull TextView tvRule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.couponItemContent = couponItemContent;
    this.couponUnavailableOverlay = couponUnavailableOverlay;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvCouponType = tvCouponType;
    this.tvExpire = tvExpire;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent only supplies layout parameters, and attachment
    // happens separately below. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view. For
    // example, if tvAmount is present but tvAmountUnit is not, id ends as R.id.tvAmountUnit and
    // the later IDs are never searched.
    missingId: {
      id = R.id.btnUse;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.couponItemContent;
      LinearLayout couponItemContent = ViewBindings.findChildViewById(rootView, id);
      if (couponItemContent == null) {
        break missingId;
      }

      id = R.id.couponUnavailableOverlay;
      View couponUnavailableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (couponUnavailableOverlay == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountUnit;
      TextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvCouponType;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nine lookups pass, so a root of another type
      // fails with ClassCastException rather than the missing-ID error.
      return new ItemCouponBinding((FrameLayout) rootView, btnUse, couponItemContent,
          couponUnavailableOverlay, tvAmount, tvAmountUnit, tvCouponType, tvExpire, tvRule,
          tvTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
