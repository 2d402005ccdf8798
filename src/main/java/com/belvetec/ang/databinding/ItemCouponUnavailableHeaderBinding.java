/*
 * Wraps the item_coupon_unavailable_header layout, whose root is itself a TextView with no child
 * views to look up; inflate and bind both produce a binding that holds only that root.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetec.ang.R;

public final class ItemCouponUnavailableHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCouponUnavailableHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponUnavailableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponUnavailableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_unavailable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponUnavailableHeaderBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind does; a root that is not a TextView fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCouponUnavailableHeaderBinding((TextView) rootView);
  }
}
