/*
 * Binds the item_me_action layout, a LinearLayout root holding an icon and two labels. bind
 * searches beneath the root for actionIcon, actionLabel and actionSubLabel and throws naming the
 * first one that is missing. actionRoot is not looked up; it is the root itself, so actionRoot and
 * getRoot return the same object.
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

public final class ItemMeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  /**
   * Same object as rootView, exposed publicly under its layout ID.
   */
  @NonNull
  public final LinearLayout actionRoot;

  @NonNull
  public final TextView actionSubLabel;

  private ItemMeActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel, @NonNull LinearLayout actionRoot,
      @NonNull TextView actionSubLabel) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
    this.actionRoot = actionRoot;
    this.actionSubLabel = actionSubLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child search does not match the
      // root. This cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException even when actionSubLabel is also missing.
      LinearLayout actionRoot = (LinearLayout) rootView;

      id = R.id.actionSubLabel;
      TextView actionSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionSubLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as actionRoot.
      return new ItemMeActionBinding((LinearLayout) rootView, actionIcon, actionLabel, actionRoot,
          actionSubLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
