/*
 * Holds typed references to the views of the activity_register layout, so callers reach them
 * without looking them up themselves. Callers get an instance from either inflate overload, which
 * builds the tree from R.layout.activity_register and passes it to bind, or by calling bind on a
 * tree they already have. bind looks up each required child by id in a fixed order and calls the
 * private constructor only once all of them are found, so every looked-up field is non-null. The
 * first id that cannot be found stops binding with a NullPointerException naming that view, and a
 * root that is not a FrameLayout fails at the cast.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind stores this same object here and in
   * registerRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final FrameLayout btnEyesPwd;

  @NonNull
  public final FrameLayout btnEyesPwdConfirm;

  @NonNull
  public final FrameLayout btnRegister;

  @NonNull
  public final FrameLayout btnToLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInvite;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final LinearLayout iptGroup;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivConfirmClose;

  @NonNull
  public final ImageView ivConfirmOpen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPwdClose;

  @NonNull
  public final ImageView ivPwdOpen;

  @NonNull
  public final ImageView ivUnchecked;

  @NonNull
  public final LinearLayout registerContent;

  @NonNull
  public final FrameLayout registerLoadingMask;

  /**
   * Set from the root view itself rather than from a search, so it refers to the same FrameLayout
   * as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout registerRoot;

  @NonNull
  public final LinearLayout rowEmail;

  @NonNull
  public final LinearLayout rowInvite;

  @NonNull
  public final LinearLayout rowPwd;

  @NonNull
  public final LinearLayout rowPwdConfirm;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Takes the root and then every bound view in the same order as the fields, and callers pass
   * them by position. Adding a view means adding it at matching places in the field list, this
   * parameter list, the checks in bind and the constructor call that ends bind.
   */
  private ActivityRegisterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout agreeBox,
      @NonNull FrameLayout agreeItem, @NonNull TextView btnActivationLogin,
      @NonNull FrameLayout btnBack, @NonNull LinearLayout btnCustomer,
      @NonNull FrameLayout btnEyesPwd, @NonNull FrameLayout btnEyesPwdConfirm,
      @NonNull FrameLayout btnRegister, @NonNull FrameLayout btnToLogin, @NonNull EditText etEmail,
      @NonNull EditText etInvite, @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm,
      @NonNull LinearLayout iptGroup, @NonNull ImageView ivChecked,
      @NonNull ImageView ivConfirmClose, @NonNull ImageView ivConfirmOpen,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPwdClose, @NonNull ImageView ivPwdOpen,
      @NonNull ImageView ivUnchecked, @NonNull LinearLayout registerContent,
      @NonNull FrameLayout registerLoadingMask, @NonNull FrameLayout registerRoot,
      @NonNull LinearLayout rowEmail, @NonNull LinearLayout rowInvite,
      @NonNull LinearLayout rowPwd, @NonNull LinearLayout rowPwdConfirm,
      @NonNull TextView tvCustomer, @NonNull TextView tvHello, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.agreeBox = agreeBox;
    this.agreeItem = agreeItem;
    this.btnActivationLogin = btnActivationLogin;
    this.btnBack = btnBack;
    this.btnCustomer = btnCustomer;
    this.btnEyesPwd = btnEyesPwd;
    this.btnEyesPwdConfirm = btnEyesPwdConfirm;
    this.btnRegister = btnRegister;
    this.btnToLogin = btnToLogin;
    this.etEmail = etEmail;
    this.etInvite = etInvite;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.iptGroup = iptGroup;
    this.ivChecked = ivChecked;
    this.ivConfirmClose = ivConfirmClose;
    this.ivConfirmOpen = ivConfirmOpen;
    this.ivLogo = ivLogo;
    this.ivPwdClose = ivPwdClose;
    this.ivPwdOpen = ivPwdOpen;
    this.ivUnchecked = ivUnchecked;
    this.registerContent = registerContent;
    this.registerLoadingMask = registerLoadingMask;
    this.registerRoot = registerRoot;
    this.rowEmail = rowEmail;
    this.rowInvite = rowInvite;
    this.rowPwd = rowPwd;
    this.rowPwdConfirm = rowPwdConfirm;
    this.tvCustomer = tvCustomer;
    this.tvHello = tvHello;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, so callers can use
   * FrameLayout methods on the result without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must attach it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added to it with
   * addView.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching is done separately below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast to one for both rootView and registerRoot.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to search for before searching, so that a break leaves
    // id naming exactly the absent view. For example, if agreeBox is found but agreeItem is not,
    // id holds R.id.agreeItem at the break, the message names agreeItem, and no later view is
    // searched.
    missingId: {
      id = R.id.agreeBox;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // declared type of the local sets the cast, so a view of another class under this id throws
      // ClassCastException here instead of breaking.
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

      id = R.id.btnEyesPwd;
      FrameLayout btnEyesPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnEyesPwd == null) {
        break missingId;
      }

      id = R.id.btnEyesPwdConfirm;
      FrameLayout btnEyesPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnEyesPwdConfirm == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      FrameLayout btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnToLogin;
      FrameLayout btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etInvite;
      EditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.iptGroup;
      LinearLayout iptGroup = ViewBindings.findChildViewById(rootView, id);
      if (iptGroup == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivConfirmClose;
      ImageView ivConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmClose == null) {
        break missingId;
      }

      id = R.id.ivConfirmOpen;
      ImageView ivConfirmOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmOpen == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPwdClose;
      ImageView ivPwdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClose == null) {
        break missingId;
      }

      id = R.id.ivPwdOpen;
      ImageView ivPwdOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdOpen == null) {
        break missingId;
      }

      id = R.id.ivUnchecked;
      ImageView ivUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUnchecked == null) {
        break missingId;
      }

      id = R.id.registerContent;
      LinearLayout registerContent = ViewBindings.findChildViewById(rootView, id);
      if (registerContent == null) {
        break missingId;
      }

      id = R.id.registerLoadingMask;
      FrameLayout registerLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (registerLoadingMask == null) {
        break missingId;
      }

      // Used directly without a null check, because it is the object bind was given rather than a
      // child found by search.
      FrameLayout registerRoot = (FrameLayout) rootView;

      id = R.id.rowEmail;
      LinearLayout rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowInvite;
      LinearLayout rowInvite = ViewBindings.findChildViewById(rootView, id);
      if (rowInvite == null) {
        break missingId;
      }

      id = R.id.rowPwd;
      LinearLayout rowPwd = ViewBindings.findChildViewById(rootView, id);
      if (rowPwd == null) {
        break missingId;
      }

      id = R.id.rowPwdConfirm;
      LinearLayout rowPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rowPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvHello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments follow the constructor's
      // positional order, and the first argument and registerRoot are the same object.
      return new ActivityRegisterBinding((FrameLayout) rootView, agreeBox, agreeItem,
          btnActivationLogin, btnBack, btnCustomer, btnEyesPwd, btnEyesPwdConfirm, btnRegister,
          btnToLogin, etEmail, etInvite, etPassword, etPasswordConfirm, iptGroup, ivChecked,
          ivConfirmClose, ivConfirmOpen, ivLogo, ivPwdClose, ivPwdOpen, ivUnchecked,
          registerContent, registerLoadingMask, registerRoot, rowEmail, rowInvite, rowPwd,
          rowPwdConfirm, tvCustomer, tvHello, tvPrivacy, tvUserAgreement);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a binding is either complete or not created at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
