/*
 * Binds R.layout.activity_edit_password, giving typed final references to twenty-five views plus
 * the root. Either inflate overload builds the tree and passes it to bind. bind checks twenty-four
 * child ids in a fixed order, takes the root itself as editPwdRoot, and builds the binding only if
 * every lookup succeeds. Otherwise it throws a NullPointerException naming the first id not found.
 * The private constructor just stores its arguments, so every field is fixed for the binding's
 * lifetime and refers to views in the same tree.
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

public final class ActivityEditPasswordBinding implements ViewBinding {
   /**
    * Exposed through getRoot; editPwdRoot refers to this same FrameLayout.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout btnBack;

   @NonNull
   public final LinearLayout btnCustomer;

   /**
    * btnEyesConfirm, btnEyesNew and btnEyesOld are each resolved by their own id, so removing any
    * one from the layout makes bind throw.
    */
   @NonNull
   public final FrameLayout btnEyesConfirm;

   @NonNull
   public final FrameLayout btnEyesNew;

   @NonNull
   public final FrameLayout btnEyesOld;

   /**
    * Here btnSubmit is a FrameLayout and tvSubmit is a separate TextView; both ids must be
    * present.
    */
   @NonNull
   public final FrameLayout btnSubmit;

   @NonNull
   public final LinearLayout editPwdContent;

   @NonNull
   public final FrameLayout editPwdRoot;

   /**
    * The three EditText fields require their ids to be declared as EditText or a subclass. A plain
    * TextView under one of these ids throws ClassCastException in bind.
    */
   @NonNull
   public final EditText etConfirmPassword;

   @NonNull
   public final EditText etNewPassword;

   @NonNull
   public final EditText etOldPassword;

   @NonNull
   public final LinearLayout iptGroup;

   /**
    * Seven ImageView fields follow, each checked separately. Having ivConfirmClose does not make
    * up for a missing ivConfirmOpen.
    */
   @NonNull
   public final ImageView ivConfirmClose;

   @NonNull
   public final ImageView ivConfirmOpen;

   @NonNull
   public final ImageView ivLogo;

   @NonNull
   public final ImageView ivNewClose;

   @NonNull
   public final ImageView ivNewOpen;

   @NonNull
   public final ImageView ivOldClose;

   @NonNull
   public final ImageView ivOldOpen;

   @NonNull
   public final LinearLayout rowConfirmPwd;

   @NonNull
   public final LinearLayout rowNewPwd;

   @NonNull
   public final LinearLayout rowOldPwd;

   @NonNull
   public final TextView tvCustomer;

   @NonNull
   public final TextView tvHello;

   @NonNull
   public final TextView tvSubmit;

   /**
    * Twenty-six positional parameters: seven FrameLayout, six LinearLayout, three EditText, seven
    * ImageView and three TextView. Arguments of the same type can be swapped without a compile
    * error, so the order in bind's final call must match this list.
    */
   private ActivityEditPasswordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
       @NonNull LinearLayout btnCustomer, @NonNull FrameLayout btnEyesConfirm,
       @NonNull FrameLayout btnEyesNew, @NonNull FrameLayout btnEyesOld,
       @NonNull FrameLayout btnSubmit, @NonNull LinearLayout editPwdContent,
       @NonNull FrameLayout editPwdRoot, @NonNull EditText etConfirmPassword,
       @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
       @NonNull LinearLayout iptGroup, @NonNull ImageView ivConfirmClose,
       @NonNull ImageView ivConfirmOpen, @NonNull ImageView ivLogo, @NonNull ImageView ivNewClose,
       @NonNull ImageView ivNewOpen, @NonNull ImageView ivOldClose, @NonNull ImageView ivOldOpen,
       @NonNull LinearLayout rowConfirmPwd, @NonNull LinearLayout rowNewPwd,
       @NonNull LinearLayout rowOldPwd, @NonNull TextView tvCustomer, @NonNull TextView tvHello,
       @NonNull TextView tvSubmit) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnCustomer = btnCustomer;
     this.btnEyesConfirm = btnEyesConfirm;
     this.btnEyesNew = btnEyesNew;
     this.btnEyesOld = btnEyesOld;
     this.btnSubmit = btnSubmit;
     this.editPwdContent = editPwdContent;
     this.editPwdRoot = editPwdRoot;
     this.etConfirmPassword = etConfirmPassword;
     this.etNewPassword = etNewPassword;
     this.etOldPassword = etOldPassword;
     this.iptGroup = iptGroup;
     this.ivConfirmClose = ivConfirmClose;
     this.ivConfirmOpen = ivConfirmOpen;
     this.ivLogo = ivLogo;
     this.ivNewClose = ivNewClose;
     this.ivNewOpen = ivNewOpen;
     this.ivOldClose = ivOldClose;
     this.ivOldOpen = ivOldOpen;
     this.rowConfirmPwd = rowConfirmPwd;
     this.rowNewPwd = rowNewPwd;
     this.rowOldPwd = rowOldPwd;
     this.tvCustomer = tvCustomer;
     this.tvHello = tvHello;
     this.tvSubmit = tvSubmit;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes are not turned into layout params; the caller
     // attaches getRoot() itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with false and then calling addView by hand means the inflater returns the layout
     // root rather than the parent, which bind needs for its FrameLayout cast. When attachToParent
     // is true, parent must not be null.
     View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then names that view.
     int id;
     missingId: {
       id = R.id.btnBack;
       // findChildViewById looks only at views below rootView and returns null when none carries
       // the id.
       FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btnCustomer;
       LinearLayout btnCustomer = ViewBindings.findChildViewById(rootView, id);
       if (btnCustomer == null) {
         break missingId;
       }

       id = R.id.btnEyesConfirm;
       FrameLayout btnEyesConfirm = ViewBindings.findChildViewById(rootView, id);
       if (btnEyesConfirm == null) {
         break missingId;
       }

       id = R.id.btnEyesNew;
       FrameLayout btnEyesNew = ViewBindings.findChildViewById(rootView, id);
       if (btnEyesNew == null) {
         break missingId;
       }

       id = R.id.btnEyesOld;
       FrameLayout btnEyesOld = ViewBindings.findChildViewById(rootView, id);
       if (btnEyesOld == null) {
         break missingId;
       }

       id = R.id.btnSubmit;
       FrameLayout btnSubmit = ViewBindings.findChildViewById(rootView, id);
       if (btnSubmit == null) {
         break missingId;
       }

       id = R.id.editPwdContent;
       LinearLayout editPwdContent = ViewBindings.findChildViewById(rootView, id);
       if (editPwdContent == null) {
         break missingId;
       }

       // The root is this view, so there is no lookup and no null check. A root of another class
       // throws ClassCastException here, after the seven lookups above have already passed.
       FrameLayout editPwdRoot = (FrameLayout) rootView;

       id = R.id.etConfirmPassword;
       EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
       if (etConfirmPassword == null) {
         break missingId;
       }

       id = R.id.etNewPassword;
       EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
       if (etNewPassword == null) {
         break missingId;
       }

       id = R.id.etOldPassword;
       EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
       if (etOldPassword == null) {
         break missingId;
       }

       id = R.id.iptGroup;
       LinearLayout iptGroup = ViewBindings.findChildViewById(rootView, id);
       if (iptGroup == null) {
         break missingId;
       }

       // The Close and Open image lookups for each row are independent checks, run in the order
       // confirm, logo, new, old.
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

       id = R.id.ivNewClose;
       ImageView ivNewClose = ViewBindings.findChildViewById(rootView, id);
       if (ivNewClose == null) {
         break missingId;
       }

       id = R.id.ivNewOpen;
       ImageView ivNewOpen = ViewBindings.findChildViewById(rootView, id);
       if (ivNewOpen == null) {
         break missingId;
       }

       id = R.id.ivOldClose;
       ImageView ivOldClose = ViewBindings.findChildViewById(rootView, id);
       if (ivOldClose == null) {
         break missingId;
       }

       id = R.id.ivOldOpen;
       ImageView ivOldOpen = ViewBindings.findChildViewById(rootView, id);
       if (ivOldOpen == null) {
         break missingId;
       }

       id = R.id.rowConfirmPwd;
       LinearLayout rowConfirmPwd = ViewBindings.findChildViewById(rootView, id);
       if (rowConfirmPwd == null) {
         break missingId;
       }

       id = R.id.rowNewPwd;
       LinearLayout rowNewPwd = ViewBindings.findChildViewById(rootView, id);
       if (rowNewPwd == null) {
         break missingId;
       }

       id = R.id.rowOldPwd;
       LinearLayout rowOldPwd = ViewBindings.findChildViewById(rootView, id);
       if (rowOldPwd == null) {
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

       id = R.id.tvSubmit;
       TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
       if (tvSubmit == null) {
         break missingId;
       }

       // rootView and editPwdRoot are the same object, so getRoot() == editPwdRoot for every
       // binding.
       return new ActivityEditPasswordBinding((FrameLayout) rootView, btnBack, btnCustomer,
           btnEyesConfirm, btnEyesNew, btnEyesOld, btnSubmit, editPwdContent, editPwdRoot,
           etConfirmPassword, etNewPassword, etOldPassword, iptGroup, ivConfirmClose, ivConfirmOpen,
           ivLogo, ivNewClose, ivNewOpen, ivOldClose, ivOldOpen, rowConfirmPwd, rowNewPwd,
           rowOldPwd, tvCustomer, tvHello, tvSubmit);
     }
     // Worked case: a layout missing only tvSubmit passes all twenty-three earlier lookups and the
     // cast, breaks at the last check, and throws with tvSubmit's full resource name. If several
     // ids are missing, only the earliest one in the lookup order is named.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
