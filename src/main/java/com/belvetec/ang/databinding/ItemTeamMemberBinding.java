/*
 * Inflates the item_team_member layout and keeps typed references to five of its child views plus
 * its LinearLayout root. Each inflate path ends in bind, which resolves every view by id before
 * the private constructor runs. Any missing view aborts binding with a NullPointerException
 * instead of producing a partly filled instance.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ItemTeamMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvRegisterTime;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ItemTeamMemberBinding(@NonNull LinearLayout rootView, @NonNull View itemDivider,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull TextView tvEmail,
      @NonNull TextView tvRegisterTime) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.tvEmail = tvEmail;
    this.tvRegisterTime = tvRegisterTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return the parent, and bind needs
    // the item root; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemDivider;
      // Lookups run in field order and stop at the first null, so only one missing view is
      // reported even if several are absent.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTeamMemberBinding((LinearLayout) rootView, itemDivider, ivAvatar, ivVip,
          tvEmail, tvRegisterTime);
    }
    // Here id is the id of the view that stopped the lookups. For example, if ivVip and tvEmail
    // are both missing, the message names only ivVip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
