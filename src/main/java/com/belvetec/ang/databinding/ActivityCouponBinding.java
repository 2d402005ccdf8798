/*
 * Wraps the R.layout.activity_coupon view tree in an object whose final fields point at its child
 * views, so callers reach them without doing their own lookups. Both inflate overloads build the
 * tree and pass it to bind, which finds each required child by id and throws a
 * NullPointerException naming the first one that is absent. bind can also be given a tree inflated
 * elsewhere. Every field is set once in the private constructor, so a binding never changes after
 * it is created.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityCouponBinding implements ViewBinding {
   /**
    * The top of the tree, exposed through getRoot; couponRoot holds the same FrameLayout object.
    */
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout btnBack;

   @NonNull
   public final TextView btnSubmit;

   @NonNull
   public final LinearLayout couponContent;

   @NonNull
   public final RecyclerView couponList;

   @NonNull
   public final FrameLayout couponRoot;

   @NonNull
   public final LinearLayout couponTabs;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final EditText etCode;

   @NonNull
   public final TextView tabExpired;

   @NonNull
   public final TextView tabUnused;

   @NonNull
   public final TextView tabUsed;

   /**
    * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
    * null.
    */
   private ActivityCouponBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
       @NonNull TextView btnSubmit, @NonNull LinearLayout couponContent,
       @NonNull RecyclerView couponList, @NonNull FrameLayout couponRoot,
       @NonNull LinearLayout couponTabs, @NonNull TextView emptyText, @NonNull EditText etCode,
       @NonNull TextView tabExpired, @NonNull TextView tabUnused, @NonNull TextView tabUsed) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnSubmit = btnSubmit;
     this.couponContent = couponContent;
     this.couponList = couponList;
     this.couponRoot = couponRoot;
     this.couponTabs = couponTabs;
     this.emptyText = emptyText;
     this.etCode = etCode;
     this.tabExpired = tabExpired;
     this.tabUnused = tabUnused;
     this.tabUsed = tabUsed;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
     // With a null parent the inflater has no container to build layout params for, so the root's
     // layout_ attributes from the XML are not applied and the caller must add getRoot() to a
     // hierarchy itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater gets the parent with false so it can build matching layout params without
     // attaching. Attaching by hand afterwards means bind always receives the layout's own root,
     // never the parent. When attachToParent is true, parent must be non-null.
     View root = inflater.inflate(R.layout.activity_coupon, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCouponBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then names that view.
     int id;
     missingId: {
       id = R.id.btnBack;
       // findChildViewById searches the views below rootView and returns null if none has this id.
       // If the layout declares another view class under the id, this assignment throws
       // ClassCastException.
       FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btnSubmit;
       TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
       if (btnSubmit == null) {
         break missingId;
       }

       id = R.id.couponContent;
       LinearLayout couponContent = ViewBindings.findChildViewById(rootView, id);
       if (couponContent == null) {
         break missingId;
       }

       id = R.id.couponList;
       RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
       if (couponList == null) {
         break missingId;
       }

       // The root itself is couponRoot, so it is cast rather than searched for. A root that is not
       // a FrameLayout throws ClassCastException here instead of the missing-view exception.
       FrameLayout couponRoot = (FrameLayout) rootView;

       id = R.id.couponTabs;
       LinearLayout couponTabs = ViewBindings.findChildViewById(rootView, id);
       if (couponTabs == null) {
         break missingId;
       }

       id = R.id.emptyText;
       TextView emptyText = ViewBindings.findChildViewById(rootView, id);
       if (emptyText == null) {
         break missingId;
       }

       id = R.id.etCode;
       EditText etCode = ViewBindings.findChildViewById(rootView, id);
       if (etCode == null) {
         break missingId;
       }

       id = R.id.tabExpired;
       TextView tabExpired = ViewBindings.findChildViewById(rootView, id);
       if (tabExpired == null) {
         break missingId;
       }

       id = R.id.tabUnused;
       TextView tabUnused = ViewBindings.findChildViewById(rootView, id);
       if (tabUnused == null) {
         break missingId;
       }

       id = R.id.tabUsed;
       TextView tabUsed = ViewBindings.findChildViewById(rootView, id);
       if (tabUsed == null) {
         break missingId;
       }

       return new ActivityCouponBinding((FrameLayout) rootView, btnBack, btnSubmit, couponContent,
           couponList, couponRoot, couponTabs, emptyText, etCode, tabExpired, tabUnused, tabUsed);
     }
     // Reached only through a break. getResourceName turns the numeric id into its full resource
     // name. For example, if both etCode and tabUsed are absent, the lookups stop at etCode, so
     // the message names etCode and tabUsed is never checked.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
