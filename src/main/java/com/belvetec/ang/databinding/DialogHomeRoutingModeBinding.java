/*
 * Gives typed access to the views of the home routing-mode dialog layout through a single holder.
 * inflate creates the layout and passes its root to bind. bind looks up each required child by id
 * and throws on the first one it cannot find, naming that id. bind can also be called alone on a
 * view inflated somewhere else. Every field is set once in the private constructor and never
 * changes.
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

public final class DialogHomeRoutingModeBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind casts the given view to FrameLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnRoutingClose;

  @NonNull
  public final ImageView ivOptionGlobal;

  @NonNull
  public final ImageView ivOptionSmart;

  @NonNull
  public final LinearLayout optionGlobal;

  @NonNull
  public final LinearLayout optionSmart;

  /**
   * This is the same object as the root: bind assigns the root itself here rather than searching
   * its children.
   */
  @NonNull
  public final FrameLayout routingDialogCard;

  @NonNull
  public final TextView tvOptionGlobalDesc;

  @NonNull
  public final TextView tvOptionGlobalTitle;

  @NonNull
  public final TextView tvOptionSmartDesc;

  @NonNull
  public final TextView tvOptionSmartTitle;

  private DialogHomeRoutingModeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnRoutingClose, @NonNull ImageView ivOptionGlobal,
      @NonNull ImageView ivOptionSmart, @NonNull LinearLayout optionGlobal,
      @NonNull LinearLayout optionSmart, @NonNull FrameLayout routingDialogCard,
      @NonNull TextView tvOptionGlobalDesc, @NonNull TextView tvOptionGlobalTitle,
      @NonNull TextView tvOptionSmartDesc, @NonNull TextView tvOptionSmartTitle) {
    this.rootView = rootView;
    this.btnRoutingClose = btnRoutingClose;
    this.ivOptionGlobal = ivOptionGlobal;
    this.ivOptionSmart = ivOptionSmart;
    this.optionGlobal = optionGlobal;
    this.optionSmart = optionSmart;
    this.routingDialogCard = routingDialogCard;
    this.tvOptionGlobalDesc = tvOptionGlobalDesc;
    this.tvOptionGlobalTitle = tvOptionGlobalTitle;
    this.tvOptionSmartDesc = tvOptionSmartDesc;
    this.tvOptionSmartTitle = tvOptionSmartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeRoutingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeRoutingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached. Passing parent only lets the inflater build layout params
    // that suit that parent's type. Attaching is then done by hand, so bind sees the same root
    // either way.
    View root = inflater.inflate(R.layout.dialog_home_routing_mode, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeRoutingModeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id always holds the id
    // of the latest lookup, so the message names the first missing view in this order, for example
    // btnRoutingClose before ivOptionGlobal.
    missingId: {
      id = R.id.btnRoutingClose;
      FrameLayout btnRoutingClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRoutingClose == null) {
        break missingId;
      }

      id = R.id.ivOptionGlobal;
      ImageView ivOptionGlobal = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionGlobal == null) {
        break missingId;
      }

      id = R.id.ivOptionSmart;
      ImageView ivOptionSmart = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionSmart == null) {
        break missingId;
      }

      id = R.id.optionGlobal;
      LinearLayout optionGlobal = ViewBindings.findChildViewById(rootView, id);
      if (optionGlobal == null) {
        break missingId;
      }

      id = R.id.optionSmart;
      LinearLayout optionSmart = ViewBindings.findChildViewById(rootView, id);
      if (optionSmart == null) {
        break missingId;
      }

      // There is no lookup here. The root itself is taken as this field, so this step can never
      // jump to the error path.
      FrameLayout routingDialogCard = (FrameLayout) rootView;

      id = R.id.tvOptionGlobalDesc;
      TextView tvOptionGlobalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionGlobalDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionGlobalTitle;
      TextView tvOptionGlobalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionGlobalTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionSmartDesc;
      TextView tvOptionSmartDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSmartDesc == null) {
        break missingId;
      }

      id = R.id.tvOptionSmartTitle;
      TextView tvOptionSmartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSmartTitle == null) {
        break missingId;
      }

      return new DialogHomeRoutingModeBinding((FrameLayout) rootView, btnRoutingClose,
          ivOptionGlobal, ivOptionSmart, optionGlobal, optionSmart, routingDialogCard,
          tvOptionGlobalDesc, tvOptionGlobalTitle, tvOptionSmartDesc, tvOptionSmartTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
