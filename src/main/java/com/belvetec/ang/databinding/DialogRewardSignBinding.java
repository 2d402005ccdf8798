/*
 * Gives typed access to the views of the daily sign-in reward dialog through a single holder.
 * inflate creates the layout and passes its root to bind. bind checks each required view by id, in
 * the order the fields are declared, and throws on the first one missing. The first six day slots
 * are included sub-layouts, each wrapped in its own ItemSignRewardDayBinding built from the view
 * that was found. The seventh slot is spelled out as separate views held directly in this class.
 * All fields are set once in the private constructor.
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

public final class DialogRewardSignBinding implements ViewBinding {
  /**
   * The view returned by getRoot. It is cast to FrameLayout when the binding is built, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSignToday;

  /**
   * Wraps the included layout found under id day1. day2 through day6 follow the same pattern, one
   * nested binding per slot.
   */
  @NonNull
  public final ItemSignRewardDayBinding day1;

  @NonNull
  public final ItemSignRewardDayBinding day2;

  @NonNull
  public final ItemSignRewardDayBinding day3;

  @NonNull
  public final ItemSignRewardDayBinding day4;

  @NonNull
  public final ItemSignRewardDayBinding day5;

  @NonNull
  public final ItemSignRewardDayBinding day6;

  /**
   * Container of the seventh slot. Unlike day1 to day6 it has no nested binding, so its parts are
   * reached through the day7-prefixed fields below.
   */
  @NonNull
  public final LinearLayout day7;

  @NonNull
  public final FrameLayout day7Card;

  @NonNull
  public final ImageView day7Icon;

  @NonNull
  public final TextView day7Label;

  /**
   * Typed as a plain View, so callers can use only generic View operations on it, such as changing
   * visibility.
   */
  @NonNull
  public final View day7Overlay;

  @NonNull
  public final ImageView day7SignedIcon;

  @NonNull
  public final TextView day7Value;

  @NonNull
  public final ImageView ivSignGift;

  @NonNull
  public final ImageView ivSignedCorner;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignTitle;

  private DialogRewardSignBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSignToday,
      @NonNull ItemSignRewardDayBinding day1, @NonNull ItemSignRewardDayBinding day2,
      @NonNull ItemSignRewardDayBinding day3, @NonNull ItemSignRewardDayBinding day4,
      @NonNull ItemSignRewardDayBinding day5, @NonNull ItemSignRewardDayBinding day6,
      @NonNull LinearLayout day7, @NonNull FrameLayout day7Card, @NonNull ImageView day7Icon,
      @NonNull TextView day7Label, @NonNull View day7Overlay, @NonNull ImageView day7SignedIcon,
      @NonNull TextView day7Value, @NonNull ImageView ivSignGift,
      @NonNull ImageView ivSignedCorner, @NonNull TextView tvSignDesc,
      @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.btnSignToday = btnSignToday;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.day7Card = day7Card;
    this.day7Icon = day7Icon;
    this.day7Label = day7Label;
    this.day7Overlay = day7Overlay;
    this.day7SignedIcon = day7SignedIcon;
    this.day7Value = day7Value;
    this.ivSignGift = ivSignGift;
    this.ivSignedCorner = ivSignedCorner;
    this.tvSignDesc = tvSignDesc;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached, and parent only shapes the root's layout params. Attaching
    // happens next by hand, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_reward_sign, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardSignBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block. id always holds the id of the latest
    // lookup, so the message names the first missing view in declaration order.
    missingId: {
      id = R.id.btnSignToday;
      TextView btnSignToday = ViewBindings.findChildViewById(rootView, id);
      if (btnSignToday == null) {
        break missingId;
      }

      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // The nested binding is built only after the null check passes. Any exception from
      // ItemSignRewardDayBinding.bind propagates unchanged and never reaches this method's own
      // error path below.
      ItemSignRewardDayBinding binding_day1 = ItemSignRewardDayBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemSignRewardDayBinding binding_day2 = ItemSignRewardDayBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemSignRewardDayBinding binding_day3 = ItemSignRewardDayBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemSignRewardDayBinding binding_day4 = ItemSignRewardDayBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemSignRewardDayBinding binding_day5 = ItemSignRewardDayBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemSignRewardDayBinding binding_day6 = ItemSignRewardDayBinding.bind(day6);

      id = R.id.day7;
      // findChildViewById returns a generic type that is checked on assignment. A view of another
      // type carrying this id throws ClassCastException here instead of taking the missing-view
      // path.
      LinearLayout day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day7Card;
      FrameLayout day7Card = ViewBindings.findChildViewById(rootView, id);
      if (day7Card == null) {
        break missingId;
      }

      id = R.id.day7Icon;
      ImageView day7Icon = ViewBindings.findChildViewById(rootView, id);
      if (day7Icon == null) {
        break missingId;
      }

      id = R.id.day7Label;
      TextView day7Label = ViewBindings.findChildViewById(rootView, id);
      if (day7Label == null) {
        break missingId;
      }

      id = R.id.day7Overlay;
      View day7Overlay = ViewBindings.findChildViewById(rootView, id);
      if (day7Overlay == null) {
        break missingId;
      }

      id = R.id.day7SignedIcon;
      ImageView day7SignedIcon = ViewBindings.findChildViewById(rootView, id);
      if (day7SignedIcon == null) {
        break missingId;
      }

      id = R.id.day7Value;
      TextView day7Value = ViewBindings.findChildViewById(rootView, id);
      if (day7Value == null) {
        break missingId;
      }

      id = R.id.ivSignGift;
      ImageView ivSignGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGift == null) {
        break missingId;
      }

      id = R.id.ivSignedCorner;
      ImageView ivSignedCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivSignedCorner == null) {
        break missingId;
      }

      id = R.id.tvSignDesc;
      TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tvSignTitle;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded. A root of the
      // wrong type therefore passes all checks before it fails.
      return new DialogRewardSignBinding((FrameLayout) rootView, btnSignToday, binding_day1,
          binding_day2, binding_day3, binding_day4, binding_day5, binding_day6, day7, day7Card,
          day7Icon, day7Label, day7Overlay, day7SignedIcon, day7Value, ivSignGift, ivSignedCorner,
          tvSignDesc, tvSignTitle);
    }
    // This is reached only by a break, with id set to the first required view that is absent. The
    // int id becomes its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
