/*
 * Binds the item_pay_channel_row layout, a LinearLayout root with a TextView and an ImageView.
 * bind finds childName and then childSelectIcon below the root, throws with the resource name of
 * the first one missing, and builds the binding when both exist.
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

public final class ItemPayChannelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView childSelectIcon;

  private ItemPayChannelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView childName,
      @NonNull ImageView childSelectIcon) {
    this.rootView = rootView;
    this.childName = childName;
    this.childSelectIcon = childSelectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayChannelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayChannelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only lending layout parameters; a non-null parent is required
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_pay_channel_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayChannelRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the missing view:
    // childSelectIcon when childName was found and the icon was not.
    missingId: {
      id = R.id.childName;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.childSelectIcon;
      ImageView childSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (childSelectIcon == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after both children are found.
      return new ItemPayChannelRowBinding((LinearLayout) rootView, childName, childSelectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
