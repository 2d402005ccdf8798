/*
 * Binds R.layout.activity_device_list, giving callers direct final references to thirteen named
 * views plus the root. inflate creates the tree and hands it to bind. bind resolves twelve
 * children by id, one after another, and casts the root for deviceRoot. If any child is absent,
 * bind throws a NullPointerException naming the first missing id, and no binding is created.
 * Because all fields are final and set only in the private constructor, a binding always points at
 * views from a single tree.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityDeviceListBinding implements ViewBinding {
   /**
    * Returned by getRoot; it is the same object as deviceRoot.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout btnBack;

   @NonNull
   public final TextView btnCreateActivation;

   @NonNull
   public final LinearLayout deviceContent;

   @NonNull
   public final FrameLayout deviceRoot;

   @NonNull
   public final RelativeLayout deviceTopBar;

   @NonNull
   public final TextView emptyActivation;

   /**
    * Looked up like any other child, so the layout must always contain it, even if it is hidden at
    * run time.
    */
   @NonNull
   public final FrameLayout loadingMask;

   /**
    * recyclerActivations and recyclerDevices are two separate RecyclerView lookups, and the layout
    * needs both ids.
    */
   @NonNull
   public final RecyclerView recyclerActivations;

   @NonNull
   public final RecyclerView recyclerDevices;

   @NonNull
   public final TextView tvActivationCount;

   @NonNull
   public final TextView tvActivationRule;

   @NonNull
   public final TextView tvLoading;

   @NonNull
   public final TextView tvTitle;

   /**
    * Fourteen parameters, six of them TextView and four FrameLayout, so swapping two of the same
    * type still compiles. The order here must match the call at the end of bind.
    */
   private ActivityDeviceListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
       @NonNull TextView btnCreateActivation, @NonNull LinearLayout deviceContent,
       @NonNull FrameLayout deviceRoot, @NonNull RelativeLayout deviceTopBar,
       @NonNull TextView emptyActivation, @NonNull FrameLayout loadingMask,
       @NonNull RecyclerView recyclerActivations, @NonNull RecyclerView recyclerDevices,
       @NonNull TextView tvActivationCount, @NonNull TextView tvActivationRule,
       @NonNull TextView tvLoading, @NonNull TextView tvTitle) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnCreateActivation = btnCreateActivation;
     this.deviceContent = deviceContent;
     this.deviceRoot = deviceRoot;
     this.deviceTopBar = deviceTopBar;
     this.emptyActivation = emptyActivation;
     this.loadingMask = loadingMask;
     this.recyclerActivations = recyclerActivations;
     this.recyclerDevices = recyclerDevices;
     this.tvActivationCount = tvActivationCount;
     this.tvActivationRule = tvActivationRule;
     this.tvLoading = tvLoading;
     this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
     // Shorthand for inflating with no parent and no attach; the caller places getRoot() into a
     // hierarchy itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with false only shapes the layout params. The manual addView keeps the
     // return value as the layout root, which bind needs in order to cast it to FrameLayout.
     View root = inflater.inflate(R.layout.activity_device_list, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityDeviceListBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then names that view.
     int id;
     missingId: {
       id = R.id.btnBack;
       // A null result means no view below rootView has this id. A view of another class under the
       // id throws ClassCastException at this assignment instead.
       FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btnCreateActivation;
       TextView btnCreateActivation = ViewBindings.findChildViewById(rootView, id);
       if (btnCreateActivation == null) {
         break missingId;
       }

       id = R.id.deviceContent;
       LinearLayout deviceContent = ViewBindings.findChildViewById(rootView, id);
       if (deviceContent == null) {
         break missingId;
       }

       // deviceRoot is the root itself, not a child, so it skips the null check. A root of another
       // class throws ClassCastException here, before the remaining lookups run.
       FrameLayout deviceRoot = (FrameLayout) rootView;

       id = R.id.deviceTopBar;
       RelativeLayout deviceTopBar = ViewBindings.findChildViewById(rootView, id);
       if (deviceTopBar == null) {
         break missingId;
       }

       id = R.id.emptyActivation;
       TextView emptyActivation = ViewBindings.findChildViewById(rootView, id);
       if (emptyActivation == null) {
         break missingId;
       }

       id = R.id.loadingMask;
       FrameLayout loadingMask = ViewBindings.findChildViewById(rootView, id);
       if (loadingMask == null) {
         break missingId;
       }

       id = R.id.recyclerActivations;
       RecyclerView recyclerActivations = ViewBindings.findChildViewById(rootView, id);
       if (recyclerActivations == null) {
         break missingId;
       }

       id = R.id.recyclerDevices;
       RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
       if (recyclerDevices == null) {
         break missingId;
       }

       id = R.id.tvActivationCount;
       TextView tvActivationCount = ViewBindings.findChildViewById(rootView, id);
       if (tvActivationCount == null) {
         break missingId;
       }

       id = R.id.tvActivationRule;
       TextView tvActivationRule = ViewBindings.findChildViewById(rootView, id);
       if (tvActivationRule == null) {
         break missingId;
       }

       id = R.id.tvLoading;
       TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
       if (tvLoading == null) {
         break missingId;
       }

       id = R.id.tvTitle;
       TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // rootView and deviceRoot are passed as the same object, so getRoot() == deviceRoot holds
       // for every binding.
       return new ActivityDeviceListBinding((FrameLayout) rootView, btnBack, btnCreateActivation,
           deviceContent, deviceRoot, deviceTopBar, emptyActivation, loadingMask,
           recyclerActivations, recyclerDevices, tvActivationCount, tvActivationRule, tvLoading,
           tvTitle);
     }
     // Only the first absent id is reported. For example, if loadingMask and tvTitle are both
     // missing, the search stops at loadingMask, and tvTitle stays unchecked until the layout is
     // changed and bind runs again.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
