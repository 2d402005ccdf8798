/*
 * Wraps a layout that has no bound children: the object holds only its LinearLayout root, so bind
 * does no id lookups and cannot fail for a missing view. Both inflate overloads build the tree and
 * pass it to bind.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetec.ang.R;

public final class ItemBuyPrivilegeStatic1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBuyPrivilegeStatic1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegeStatic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegeStatic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_buy_privilege_static_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegeStatic1Binding bind(@NonNull View rootView) {
    // A null root is rejected here with an exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout.
    return new ItemBuyPrivilegeStatic1Binding((LinearLayout) rootView);
  }
}
