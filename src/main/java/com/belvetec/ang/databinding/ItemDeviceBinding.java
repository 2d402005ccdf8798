/*
 * Holds typed references to the five views of the item_device layout under a LinearLayout root.
 * inflate creates the layout and delegates to bind. bind looks up btnDeleteDevice, itemDivider,
 * tvDeviceName, tvLastUsed and tvLocal in that order, stops at the first one that is absent, and
 * reports its resource name in a NullPointerException. Only when all five exist is the root cast
 * and the binding built.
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

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeleteDevice;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries this ID.
   */
  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLastUsed;

  @NonNull
  public final TextView tvLocal;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDeleteDevice,
      @NonNull View itemDivider, @NonNull TextView tvDeviceName, @NonNull TextView tvLastUsed,
      @NonNull TextView tvLocal) {
    this.rootView = rootView;
    this.btnDeleteDevice = btnDeleteDevice;
    this.itemDivider = itemDivider;
    this.tvDeviceName = tvDeviceName;
    this.tvLastUsed = tvLastUsed;
    this.tvLocal = tvLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation even when attachment is not requested;
    // addView then attaches the root only on demand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDeleteDevice;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an
      // ID placed on the root would be reported as missing.
      ImageView btnDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDevice == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLastUsed;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once all five children are found.
      return new ItemDeviceBinding((LinearLayout) rootView, btnDeleteDevice, itemDivider,
          tvDeviceName, tvLastUsed, tvLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
