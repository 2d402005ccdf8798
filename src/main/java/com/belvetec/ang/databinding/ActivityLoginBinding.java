/*
 * Wraps the views of the activity_login layout in one object whose fields point at each required
 * child. inflate builds the tree from R.layout.activity_login and hands its root to bind, which
 * looks up each child id in order and calls the private constructor only when all are present. The
 * root is stored twice, as the private rootView and as the public loginRoot, and both hold the
 * same object. A missing child ends binding with a NullPointerException that names the first
 * absent id.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Public fields are final and assigned once, each from a non-null result found in bind, which
   * the NonNull annotations rely on.
   */
  @NonNull
  public final LinearLayout agreeBox;

  @NonNull
  public final FrameLayout agreeItem;

  @NonNull
  public final TextView btnActivationLogin;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnCustomer;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final FrameLayout btnRegister;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout inputEmailBox;

  @NonNull
  public final LinearLayout inputPwdBox;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivUnchecked;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final FrameLayout loginLoadingMask;

  /**
   * The same object as rootView, not a separate child, so it and getRoot always agree.
   */
  @NonNull
  public final FrameLayout loginRoot;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvLoginAction;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so only bind creates instances after its checks; several adjacent parameters share a
   * type, so reordering them here or in the call would still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout agreeBox,
      @NonNull FrameLayout agreeItem, @NonNull TextView btnActivationLogin,
      @NonNull FrameLayout btnBack, @NonNull LinearLayout btnCustomer, @NonNull FrameLayout btnLogin,
      @NonNull FrameLayout btnRegister, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull LinearLayout inputEmailBox, @NonNull LinearLayout inputPwdBox,
      @NonNull ImageView ivChecked, @NonNull ImageView ivLogo, @NonNull ImageView ivUnchecked,
      @NonNull LinearLayout loginContent, @NonNull FrameLayout loginLoadingMask,
      @NonNull FrameLayout loginRoot, @NonNull TextView tvHello, @NonNull TextView tvLoginAction,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRegister,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.agreeBox = agreeBox;
    this.agreeItem = agreeItem;
    this.btnActivationLogin = btnActivationLogin;
    this.btnBack = btnBack;
    this.btnCustomer = btnCustomer;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.inputEmailBox = inputEmailBox;
    this.inputPwdBox = inputPwdBox;
    this.ivChecked = ivChecked;
    this.ivLogo = ivLogo;
    this.ivUnchecked = ivUnchecked;
    this.loginContent = loginContent;
    this.loginLoadingMask = loginLoadingMask;
    this.loginRoot = loginRoot;
    this.tvHello = tvHello;
    this.tvLoginAction = tvLoginAction;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to generate params
   * from and are not applied.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root instead of the parent; the parent, if
    // any, is used only for layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a bind failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order; if agreeBox is found but agreeItem is not, the break leaves
    // id at R.id.agreeItem and the message names only that id.
    missingId: {
      id = R.id.agreeBox;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      LinearLayout agreeBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeBox == null) {
        break missingId;
      }

      id = R.id.agreeItem;
      FrameLayout agreeItem = ViewBindings.findChildViewById(rootView, id);
      if (agreeItem == null) {
        break missingId;
      }

      id = R.id.btnActivationLogin;
      TextView btnActivationLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnActivationLogin == null) {
        break missingId;
      }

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

      id = R.id.btnRegister;
      FrameLayout btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.inputEmailBox;
      LinearLayout inputEmailBox = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailBox == null) {
        break missingId;
      }

      id = R.id.inputPwdBox;
      LinearLayout inputPwdBox = ViewBindings.findChildViewById(rootView, id);
      if (inputPwdBox == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivUnchecked;
      ImageView ivUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUnchecked == null) {
        break missingId;
      }

      id = R.id.loginContent;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.loginLoadingMask;
      FrameLayout loginLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingMask == null) {
        break missingId;
      }

      // loginRoot is cast rather than looked up because the child search does not include rootView
      // itself. The cast comes after sixteen successful lookups, so a root that is not a
      // FrameLayout throws ClassCastException here, before tvHello or any later id is checked.
      FrameLayout loginRoot = (FrameLayout) rootView;

      id = R.id.tvHello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvLoginAction;
      TextView tvLoginAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAction == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the repeated cast cannot fail here, since the
      // same cast already passed for loginRoot.
      return new ActivityLoginBinding((FrameLayout) rootView, agreeBox, agreeItem,
          btnActivationLogin, btnBack, btnCustomer, btnLogin, btnRegister, etEmail, etPassword,
          inputEmailBox, inputPwdBox, ivChecked, ivLogo, ivUnchecked, loginContent,
          loginLoadingMask, loginRoot, tvHello, tvLoginAction, tvPrivacy, tvRegister,
          tvUserAgreement);
    }
    // Converts the id recorded at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
