/*
 * Binds the activation-code row layout into typed references to its two image buttons and three
 * text views under a LinearLayout root. The inflate overloads produce the view tree and hand it to
 * bind, which finds each child by id in the order declared and throws on the first one absent;
 * bind can also wrap a tree inflated elsewhere.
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

public final class ItemActivationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvUsedBy;

  private ItemActivationCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView btnDelete, @NonNull TextView tvCode, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvUsedBy) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.tvCode = tvCode;
    this.tvCreatedAt = tvCreatedAt;
    this.tvUsedBy = tvUsedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the row root, while parent
    // supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivationCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run btnCopy, btnDelete, tvCode, tvCreatedAt, tvUsedBy; if tvCode is the first
    // missing, id still holds its value at the break and the two text views after it are never
    // searched.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvUsedBy;
      TextView tvUsedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedBy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemActivationCodeBinding((LinearLayout) rootView, btnCopy, btnDelete, tvCode,
          tvCreatedAt, tvUsedBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
