/*
 * Binds the dialog_coupon_reward layout: a FrameLayout root, a card frame, a
 * CouponRewardTicketLayout and nine text views, covering the use button and the amount, badge,
 * expire, name, rule, title, type and unit texts. Callers get an instance from inflate, which
 * builds R.layout.dialog_coupon_reward, or from bind on an existing tree. bind looks up the eleven
 * children by id in declaration order and calls the private constructor only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id, and a root that
 * is not a FrameLayout fails at the cast.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;
import com.belvetec.ang.ui.widget.CouponRewardTicketLayout;

public final class DialogCouponRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCouponRewardUse;

  @NonNull
  public final FrameLayout couponRewardCard;

  /**
   * Typed as the app's own CouponRewardTicketLayout class, so its lookup in bind casts to that
   * class and a plain view under this id fails there.
   */
  @NonNull
  public final CouponRewardTicketLayout couponRewardTicket;

  @NonNull
  public final TextView tvCouponRewardAmount;

  @NonNull
  public final TextView tvCouponRewardBadge;

  @NonNull
  public final TextView tvCouponRewardExpire;

  @NonNull
  public final TextView tvCouponRewardName;

  @NonNull
  public final TextView tvCouponRewardRule;

  @NonNull
  public final TextView tvCouponRewardTitle;

  @NonNull
  public final TextView tvCouponRewardType;

  @NonNull
  public final TextView tvCouponRewardUnit;

  /**
   * Parameters follow the field order. bind passes its locals by position, so reordering fields
   * means reordering both this list and the call at the end of bind.
   */
  private DialogCouponRewardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCouponRewardUse, @NonNull FrameLayout couponRewardCard,
      @NonNull CouponRewardTicketLayout couponRewardTicket, @NonNull TextView tvCouponRewardAmount,
      @NonNull TextView tvCouponRewardBadge, @NonNull TextView tvCouponRewardExpire,
      @NonNull TextView tvCouponRewardName, @NonNull TextView tvCouponRewardRule,
      @NonNull TextView tvCouponRewardTitle, @NonNull TextView tvCouponRewardType,
      @NonNull TextView tvCouponRewardUnit) {
    this.rootView = rootView;
    this.btnCouponRewardUse = btnCouponRewardUse;
    this.couponRewardCard = couponRewardCard;
    this.couponRewardTicket = couponRewardTicket;
    this.tvCouponRewardAmount = tvCouponRewardAmount;
    this.tvCouponRewardBadge = tvCouponRewardBadge;
    this.tvCouponRewardExpire = tvCouponRewardExpire;
    this.tvCouponRewardName = tvCouponRewardName;
    this.tvCouponRewardRule = tvCouponRewardRule;
    this.tvCouponRewardTitle = tvCouponRewardTitle;
    this.tvCouponRewardType = tvCouponRewardType;
    this.tvCouponRewardUnit = tvCouponRewardUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the tree is attached only by the addView
    // below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_coupon_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes its id first, so the label's break carries that id out of the block. If
    // the first seven views are found but tvCouponRewardTitle is not, id is
    // R.id.tvCouponRewardTitle at the break, and tvCouponRewardType and tvCouponRewardUnit are
    // never searched.
    missingId: {
      id = R.id.btnCouponRewardUse;
      TextView btnCouponRewardUse = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponRewardUse == null) {
        break missingId;
      }

      id = R.id.couponRewardCard;
      FrameLayout couponRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (couponRewardCard == null) {
        break missingId;
      }

      id = R.id.couponRewardTicket;
      // findChildViewById returns null when no descendant has the id. A view found under the id
      // but not of class CouponRewardTicketLayout fails the cast on this assignment instead.
      CouponRewardTicketLayout couponRewardTicket = ViewBindings.findChildViewById(rootView, id);
      if (couponRewardTicket == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardAmount;
      TextView tvCouponRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardBadge;
      TextView tvCouponRewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardBadge == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardExpire;
      TextView tvCouponRewardExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardExpire == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardName;
      TextView tvCouponRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardName == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardRule;
      TextView tvCouponRewardRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardRule == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardTitle;
      TextView tvCouponRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardType;
      TextView tvCouponRewardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardType == null) {
        break missingId;
      }

      id = R.id.tvCouponRewardUnit;
      TextView tvCouponRewardUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponRewardUnit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null; the root is cast to FrameLayout
      // here, so a root of another class throws ClassCastException.
      return new DialogCouponRewardBinding((FrameLayout) rootView, btnCouponRewardUse,
          couponRewardCard, couponRewardTicket, tvCouponRewardAmount, tvCouponRewardBadge,
          tvCouponRewardExpire, tvCouponRewardName, tvCouponRewardRule, tvCouponRewardTitle,
          tvCouponRewardType, tvCouponRewardUnit);
    }
    // Reached only through a break. getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
