/*
 * Binds the activity_recommend layout, whose fields cover a back button, copy and generate and
 * save controls, an invite card with a QR ImageView, and the invite-code and title texts. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each child by id,
 * stops at the first missing one and throws a NullPointerException naming it. The root is exposed
 * both through getRoot and as recommendRoot.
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

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  /**
   * Despite the btn prefix, this field and the next two are plain ImageView and TextView
   * references; nothing here attaches click handling to them.
   */
  @NonNull
  public final ImageView btnCopyCode;

  @NonNull
  public final TextView btnGenerateLink;

  @NonNull
  public final TextView btnSaveImage;

  @NonNull
  public final FrameLayout inviteCard;

  @NonNull
  public final ImageView ivInviteQr;

  @NonNull
  public final LinearLayout recommendContent;

  /**
   * Same object as rootView, taken from the root by a cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout recommendRoot;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvTitle;

  private ActivityRecommendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView btnCopyCode, @NonNull TextView btnGenerateLink,
      @NonNull TextView btnSaveImage, @NonNull FrameLayout inviteCard,
      @NonNull ImageView ivInviteQr, @NonNull LinearLayout recommendContent,
      @NonNull FrameLayout recommendRoot, @NonNull TextView tvInviteCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyCode = btnCopyCode;
    this.btnGenerateLink = btnGenerateLink;
    this.btnSaveImage = btnSaveImage;
    this.inviteCard = inviteCard;
    this.ivInviteQr = ivInviteQr;
    this.recommendContent = recommendContent;
    this.recommendRoot = recommendRoot;
    this.tvInviteCode = tvInviteCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root itself is returned, and passing parent still lets the
    // inflater give it layout params. A true attachToParent requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the view
    // that failed. With btnCopyCode and tvTitle both missing, only btnCopyCode is reported because
    // it is checked first.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      ImageView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnGenerateLink;
      TextView btnGenerateLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateLink == null) {
        break missingId;
      }

      id = R.id.btnSaveImage;
      TextView btnSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveImage == null) {
        break missingId;
      }

      id = R.id.inviteCard;
      FrameLayout inviteCard = ViewBindings.findChildViewById(rootView, id);
      if (inviteCard == null) {
        break missingId;
      }

      id = R.id.ivInviteQr;
      ImageView ivInviteQr = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteQr == null) {
        break missingId;
      }

      id = R.id.recommendContent;
      LinearLayout recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a FrameLayout throws
      // ClassCastException at this point, before tvInviteCode and tvTitle are checked.
      FrameLayout recommendRoot = (FrameLayout) rootView;

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRecommendBinding((FrameLayout) rootView, btnBack, btnCopyCode,
          btnGenerateLink, btnSaveImage, inviteCard, ivInviteQr, recommendContent, recommendRoot,
          tvInviteCode, tvTitle);
    }
    // Reached only after a break; getResourceName turns the stored id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
