/*
 * Binds the item_node layout: a FrameLayout root containing a MaterialCardView, two ImageViews,
 * three TextViews and two plain Views. inflate produces the tree and passes its root to bind,
 * which resolves card, ivFlag, selInner, selOuter, tvDelay, tvFree, tvName and vDot in that order.
 * The first absent ID stops the search and is reported by resource name in a NullPointerException.
 * With all eight present, the root is cast and every reference is stored in final fields.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belvetec.ang.R;

public final class ItemNodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Typed as a View, so the lookup succeeds whatever view class carries this ID; vDot is declared
   * the same way.
   */
  @NonNull
  public final View selInner;

  @NonNull
  public final ImageView selOuter;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDot;

  private ItemNodeBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView ivFlag, @NonNull View selInner, @NonNull ImageView selOuter,
      @NonNull TextView tvDelay, @NonNull TextView tvFree, @NonNull TextView tvName,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.card = card;
    this.ivFlag = ivFlag;
    this.selInner = selInner;
    this.selOuter = selOuter;
    this.tvDelay = tvDelay;
    this.tvFree = tvFree;
    this.tvName = tvName;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent's layout parameters apply while attachment stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.item_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // The generic result is cast on assignment, so a descendant of another class carrying this
      // ID throws ClassCastException instead of breaking out.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.selInner;
      View selInner = ViewBindings.findChildViewById(rootView, id);
      if (selInner == null) {
        break missingId;
      }

      id = R.id.selOuter;
      ImageView selOuter = ViewBindings.findChildViewById(rootView, id);
      if (selOuter == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vDot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      return new ItemNodeBinding((FrameLayout) rootView, card, ivFlag, selInner, selOuter, tvDelay,
          tvFree, tvName, vDot);
    }
    // For example, with card through selOuter present but tvDelay absent, id holds R.id.tvDelay
    // here and the message ends with that ID's resource name; tvFree, tvName and vDot are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
