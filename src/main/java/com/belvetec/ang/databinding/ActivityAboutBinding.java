/*
 * Binds the about screen's layout to typed view references, so callers use fields instead of
 * repeated id lookups. Either inflate method builds the view tree from R.layout.activity_about and
 * hands it to bind. bind looks up the nine required child views in turn and throws a
 * NullPointerException naming the first id it cannot find. A successful bind yields an object
 * whose final public fields and getRoot expose the same views. bind can also be called directly on
 * a tree inflated elsewhere, as long as its root is a FrameLayout.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutContent;

  @NonNull
  public final LinearLayout actionAboutUs;

  @NonNull
  public final LinearLayout actionFaq;

  @NonNull
  public final LinearLayout actionGuide;

  @NonNull
  public final LinearLayout actionUpdate;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView tvSupportDevices;

  @NonNull
  public final TextView tvUpdateStatus;

  @NonNull
  public final TextView tvVersionValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityAboutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout aboutContent, @NonNull LinearLayout actionAboutUs,
      @NonNull LinearLayout actionFaq, @NonNull LinearLayout actionGuide,
      @NonNull LinearLayout actionUpdate, @NonNull FrameLayout btnBack,
      @NonNull TextView tvSupportDevices, @NonNull TextView tvUpdateStatus,
      @NonNull TextView tvVersionValue) {
    this.rootView = rootView;
    this.aboutContent = aboutContent;
    this.actionAboutUs = actionAboutUs;
    this.actionFaq = actionFaq;
    this.actionGuide = actionGuide;
    this.actionUpdate = actionUpdate;
    this.btnBack = btnBack;
    this.tvSupportDevices = tvSupportDevices;
    this.tvUpdateStatus = tvUpdateStatus;
    this.tvVersionValue = tvVersionValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params for the root, while attaching
    // is always done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.aboutContent;
      // findChildViewById searches only below rootView and casts to the declared type at this
      // assignment. A view with this id but an incompatible class therefore throws
      // ClassCastException here instead of being reported as missing.
      LinearLayout aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      id = R.id.actionAboutUs;
      LinearLayout actionAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (actionAboutUs == null) {
        break missingId;
      }

      id = R.id.actionFaq;
      LinearLayout actionFaq = ViewBindings.findChildViewById(rootView, id);
      if (actionFaq == null) {
        break missingId;
      }

      id = R.id.actionGuide;
      LinearLayout actionGuide = ViewBindings.findChildViewById(rootView, id);
      if (actionGuide == null) {
        break missingId;
      }

      id = R.id.actionUpdate;
      LinearLayout actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvSupportDevices;
      TextView tvSupportDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDevices == null) {
        break missingId;
      }

      id = R.id.tvUpdateStatus;
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      id = R.id.tvVersionValue;
      TextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      return new ActivityAboutBinding((FrameLayout) rootView, aboutContent, actionAboutUs,
          actionFaq, actionGuide, actionUpdate, btnBack, tvSupportDevices, tvUpdateStatus,
          tvVersionValue);
    }
    // Example: if aboutContent and actionAboutUs are found but actionFaq is not, id still holds
    // R.id.actionFaq. The message then names that entry in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
