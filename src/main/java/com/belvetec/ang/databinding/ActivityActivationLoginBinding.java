/*
 * Binds the activation-login layout to typed view references. Both inflate paths build the tree
 * from R.layout.activity_activation_login and delegate to bind. bind resolves the required
 * children one by one and throws a NullPointerException naming the first missing id. The root
 * FrameLayout is stored twice, as rootView behind getRoot and as the public activationLoginRoot
 * field, and both refer to the same object. Callers can also pass an already inflated tree
 * straight to bind.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityActivationLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activationLoginContent;

  @NonNull
  public final FrameLayout activationLoginLoadingMask;

  @NonNull
  public final FrameLayout activationLoginRoot;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnCustomer;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final EditText etActivationCode;

  @NonNull
  public final LinearLayout inputCodeBox;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvHello;

  /**
   * Private so that instances come only from bind. rootView and activationLoginRoot receive the
   * same reference.
   */
  private ActivityActivationLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout activationLoginContent,
      @NonNull FrameLayout activationLoginLoadingMask,
      @NonNull FrameLayout activationLoginRoot, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout btnCustomer, @NonNull FrameLayout btnLogin,
      @NonNull EditText etActivationCode, @NonNull LinearLayout inputCodeBox,
      @NonNull ImageView ivLogo, @NonNull TextView tvHello) {
    this.rootView = rootView;
    this.activationLoginContent = activationLoginContent;
    this.activationLoginLoadingMask = activationLoginLoadingMask;
    this.activationLoginRoot = activationLoginRoot;
    this.btnBack = btnBack;
    this.btnCustomer = btnCustomer;
    this.btnLogin = btnLogin;
    this.etActivationCode = etActivationCode;
    this.inputCodeBox = inputCodeBox;
    this.ivLogo = ivLogo;
    this.tvHello = tvHello;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params. The caller must add the root to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so the inflater uses
    // parent only for layout params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_activation_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.activationLoginContent;
      LinearLayout activationLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (activationLoginContent == null) {
        break missingId;
      }

      id = R.id.activationLoginLoadingMask;
      FrameLayout activationLoginLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (activationLoginLoadingMask == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // the descendants of rootView and would never return rootView itself. If the root is not a
      // FrameLayout, the ClassCastException here comes before any of the later ids are checked.
      FrameLayout activationLoginRoot = (FrameLayout) rootView;

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCustomer;
      LinearLayout btnCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomer == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etActivationCode;
      // The generic lookup casts to EditText at this assignment. A view with this id but another
      // class throws ClassCastException instead of breaking out as missing.
      EditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.inputCodeBox;
      LinearLayout inputCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeBox == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      return new ActivityActivationLoginBinding((FrameLayout) rootView, activationLoginContent,
          activationLoginLoadingMask, activationLoginRoot, btnBack, btnCustomer, btnLogin,
          etActivationCode, inputCodeBox, ivLogo, tvHello);
    }
    // Example: with activationLoginContent present but activationLoginLoadingMask absent, id still
    // holds R.id.activationLoginLoadingMask when control reaches here. That entry's full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
