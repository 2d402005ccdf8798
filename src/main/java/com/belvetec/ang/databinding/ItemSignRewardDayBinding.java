/*
 * Inflates the item_sign_reward_day layout and keeps typed references to six of its child views
 * plus its LinearLayout root. Both inflate overloads end in bind, which looks up each view by id
 * and only then calls the private constructor. As a result, every instance holds all seven
 * references and never reassigns them. Code that already has an inflated view can call bind
 * directly.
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

public final class ItemSignRewardDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dayCard;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final View dayOverlay;

  @NonNull
  public final ImageView daySignedIcon;

  @NonNull
  public final TextView dayValue;

  /**
   * Only bind calls this, after it has checked that each view was found.
   */
  private ItemSignRewardDayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dayCard, @NonNull ImageView dayIcon, @NonNull TextView dayLabel,
      @NonNull View dayOverlay, @NonNull ImageView daySignedIcon, @NonNull TextView dayValue) {
    this.rootView = rootView;
    this.dayCard = dayCard;
    this.dayIcon = dayIcon;
    this.dayLabel = dayLabel;
    this.dayOverlay = dayOverlay;
    this.daySignedIcon = daySignedIcon;
    this.dayValue = dayValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignRewardDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignRewardDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build layout params for the root, but attachToRoot stays
    // false so inflate returns the item root itself rather than the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.item_sign_reward_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignRewardDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.dayCard;
      // A null result means the layout has no view with this id under rootView.
      FrameLayout dayCard = ViewBindings.findChildViewById(rootView, id);
      if (dayCard == null) {
        break missingId;
      }

      id = R.id.dayIcon;
      ImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.dayOverlay;
      View dayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dayOverlay == null) {
        break missingId;
      }

      id = R.id.daySignedIcon;
      ImageView daySignedIcon = ViewBindings.findChildViewById(rootView, id);
      if (daySignedIcon == null) {
        break missingId;
      }

      id = R.id.dayValue;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSignRewardDayBinding((LinearLayout) rootView, dayCard, dayIcon, dayLabel,
          dayOverlay, daySignedIcon, dayValue);
    }
    // Reached only through a break, so id still holds the first missing id. For example, if
    // dayIcon is absent, the message ends with the name getResourceName gives for R.id.dayIcon, in
    // package:id/dayIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
