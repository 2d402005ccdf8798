/*
 * Binds one privilege row: name and description text plus two state images, privilegeVipState and
 * privilegeSvipState, under a LinearLayout root. The inflate overloads build the tree and pass it
 * to bind, which resolves each child by id and throws on the first one absent; bind also wraps a
 * tree inflated elsewhere.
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

public final class ItemBuyPrivilegeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privilegeDesc;

  @NonNull
  public final TextView privilegeName;

  @NonNull
  public final ImageView privilegeSvipState;

  @NonNull
  public final ImageView privilegeVipState;

  private ItemBuyPrivilegeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privilegeDesc, @NonNull TextView privilegeName,
      @NonNull ImageView privilegeSvipState, @NonNull ImageView privilegeVipState) {
    this.rootView = rootView;
    this.privilegeDesc = privilegeDesc;
    this.privilegeName = privilegeName;
    this.privilegeSvipState = privilegeSvipState;
    this.privilegeVipState = privilegeVipState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root; with attachToParent true the root is
    // added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.item_buy_privilege_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegeRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups go privilegeDesc, privilegeName, privilegeSvipState, privilegeVipState; id is set
    // before each one, so if both images are absent the message names only privilegeSvipState, the
    // first reached.
    missingId: {
      id = R.id.privilegeDesc;
      TextView privilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDesc == null) {
        break missingId;
      }

      id = R.id.privilegeName;
      TextView privilegeName = ViewBindings.findChildViewById(rootView, id);
      if (privilegeName == null) {
        break missingId;
      }

      id = R.id.privilegeSvipState;
      ImageView privilegeSvipState = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSvipState == null) {
        break missingId;
      }

      id = R.id.privilegeVipState;
      ImageView privilegeVipState = ViewBindings.findChildViewById(rootView, id);
      if (privilegeVipState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ItemBuyPrivilegeRowBinding((LinearLayout) rootView, privilegeDesc, privilegeName,
          privilegeSvipState, privilegeVipState);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
