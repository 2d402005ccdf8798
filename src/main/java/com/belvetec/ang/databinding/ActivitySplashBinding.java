/*
 * Gives typed access to the four required children of the activity_splash layout and to its
 * FrameLayout root. Instances come from inflate, which builds R.layout.activity_splash and passes
 * the tree to bind, or from bind on an existing tree. bind accepts the tree only if every required
 * id is present, and otherwise throws a NullPointerException naming the first missing one.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customerEntry;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvWebsite;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customerEntry, @NonNull ImageView ivLogo, @NonNull TextView tvSlogan,
      @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.customerEntry = customerEntry;
    this.ivLogo = ivLogo;
    this.tvSlogan = tvSlogan;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, and only when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order customerEntry, ivLogo, tvSlogan, tvWebsite. If ivLogo is
    // absent, id still holds R.id.ivLogo at the break and that name goes into the message.
    missingId: {
      id = R.id.customerEntry;
      LinearLayout customerEntry = ViewBindings.findChildViewById(rootView, id);
      if (customerEntry == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other class throws ClassCastException
      // even when all four children are present.
      return new ActivitySplashBinding((FrameLayout) rootView, customerEntry, ivLogo, tvSlogan,
          tvWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
