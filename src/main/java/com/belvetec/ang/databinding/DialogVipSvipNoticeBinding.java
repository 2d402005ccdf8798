/*
 * Gives typed access to the views of the VIP/SVIP notice dialog through a single holder. inflate
 * creates the layout and hands its root to bind. bind finds each required view by id in field
 * order and throws on the first one absent, naming its resource. The root must be a FrameLayout,
 * while the card inside it is a LinearLayout found among the root's descendants. The fields are
 * final and are set once in the private constructor.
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

public final class DialogVipSvipNoticeBinding implements ViewBinding {
  /**
   * The view returned by getRoot. It is cast to FrameLayout when the binding is created.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The close control is an ImageView and the confirm control a TextView, so each field's type
   * follows the widget declared in the layout.
   */
  @NonNull
  public final ImageView btnVipSvipNoticeClose;

  @NonNull
  public final TextView btnVipSvipNoticeConfirm;

  @NonNull
  public final ImageView imgVipSvipNoticeIcon;

  /**
   * The price fields and the text fields are only exposed here; this class sets no text on them.
   */
  @NonNull
  public final TextView tvVipSvipDiffPrice;

  @NonNull
  public final TextView tvVipSvipExpectedPrice;

  @NonNull
  public final TextView tvVipSvipNoticeContent;

  @NonNull
  public final TextView tvVipSvipNoticeTitle;

  @NonNull
  public final TextView tvVipSvipPlanPrice;

  /**
   * A separate child of the root, not the root itself, so it goes through the same missing-view
   * check as the other fields.
   */
  @NonNull
  public final LinearLayout vipSvipNoticeCard;

  private DialogVipSvipNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnVipSvipNoticeClose, @NonNull TextView btnVipSvipNoticeConfirm,
      @NonNull ImageView imgVipSvipNoticeIcon, @NonNull TextView tvVipSvipDiffPrice,
      @NonNull TextView tvVipSvipExpectedPrice, @NonNull TextView tvVipSvipNoticeContent,
      @NonNull TextView tvVipSvipNoticeTitle, @NonNull TextView tvVipSvipPlanPrice,
      @NonNull LinearLayout vipSvipNoticeCard) {
    this.rootView = rootView;
    this.btnVipSvipNoticeClose = btnVipSvipNoticeClose;
    this.btnVipSvipNoticeConfirm = btnVipSvipNoticeConfirm;
    this.imgVipSvipNoticeIcon = imgVipSvipNoticeIcon;
    this.tvVipSvipDiffPrice = tvVipSvipDiffPrice;
    this.tvVipSvipExpectedPrice = tvVipSvipExpectedPrice;
    this.tvVipSvipNoticeContent = tvVipSvipNoticeContent;
    this.tvVipSvipNoticeTitle = tvVipSvipNoticeTitle;
    this.tvVipSvipPlanPrice = tvVipSvipPlanPrice;
    this.vipSvipNoticeCard = vipSvipNoticeCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSvipNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSvipNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached, and parent only shapes the root's layout params. Any
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_vip_svip_notice, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSvipNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block. id keeps the id of the latest lookup, so
    // the error names the first missing view in this order.
    missingId: {
      id = R.id.btnVipSvipNoticeClose;
      ImageView btnVipSvipNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVipSvipNoticeClose == null) {
        break missingId;
      }

      id = R.id.btnVipSvipNoticeConfirm;
      TextView btnVipSvipNoticeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnVipSvipNoticeConfirm == null) {
        break missingId;
      }

      id = R.id.imgVipSvipNoticeIcon;
      ImageView imgVipSvipNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSvipNoticeIcon == null) {
        break missingId;
      }

      id = R.id.tvVipSvipDiffPrice;
      TextView tvVipSvipDiffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSvipDiffPrice == null) {
        break missingId;
      }

      id = R.id.tvVipSvipExpectedPrice;
      TextView tvVipSvipExpectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSvipExpectedPrice == null) {
        break missingId;
      }

      id = R.id.tvVipSvipNoticeContent;
      TextView tvVipSvipNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSvipNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvVipSvipNoticeTitle;
      TextView tvVipSvipNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSvipNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tvVipSvipPlanPrice;
      TextView tvVipSvipPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSvipPlanPrice == null) {
        break missingId;
      }

      id = R.id.vipSvipNoticeCard;
      LinearLayout vipSvipNoticeCard = ViewBindings.findChildViewById(rootView, id);
      if (vipSvipNoticeCard == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new DialogVipSvipNoticeBinding((FrameLayout) rootView, btnVipSvipNoticeClose,
          btnVipSvipNoticeConfirm, imgVipSvipNoticeIcon, tvVipSvipDiffPrice, tvVipSvipExpectedPrice,
          tvVipSvipNoticeContent, tvVipSvipNoticeTitle, tvVipSvipPlanPrice, vipSvipNoticeCard);
    }
    // Reached only by a break. The failing int id is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
