/*
 * Binds R.layout.activity_coupon_select: inflate builds the view tree, and bind resolves its four
 * required child views by id or throws a NullPointerException naming the first missing one. The
 * result keeps final references to those views plus the FrameLayout root, which is stored twice,
 * as rootView and as couponSelectRoot.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityCouponSelectBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout btnBack;

   @NonNull
   public final RecyclerView couponList;

   @NonNull
   public final LinearLayout couponSelectContent;

   @NonNull
   public final FrameLayout couponSelectRoot;

   @NonNull
   public final TextView emptyText;

   /**
    * Only bind calls this, with every argument already checked for null.
    */
   private ActivityCouponSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
       @NonNull RecyclerView couponList, @NonNull LinearLayout couponSelectContent,
       @NonNull FrameLayout couponSelectRoot, @NonNull TextView emptyText) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.couponList = couponList;
     this.couponSelectContent = couponSelectContent;
     this.couponSelectRoot = couponSelectRoot;
     this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attaching is done after inflation so that bind gets the layout's root and not the parent. A
     // true attachToParent with a null parent cannot be served.
     View root = inflater.inflate(R.layout.activity_coupon_select, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCouponSelectBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then names that view.
     int id;
     missingId: {
       id = R.id.btnBack;
       // Lookups run in the order btnBack, couponList, couponSelectContent, emptyText, and the
       // first null result ends the search.
       FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.couponList;
       RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
       if (couponList == null) {
         break missingId;
       }

       id = R.id.couponSelectContent;
       LinearLayout couponSelectContent = ViewBindings.findChildViewById(rootView, id);
       if (couponSelectContent == null) {
         break missingId;
       }

       // This is the root view itself, so it needs no search and cannot be missing; only the cast
       // can fail.
       FrameLayout couponSelectRoot = (FrameLayout) rootView;

       id = R.id.emptyText;
       TextView emptyText = ViewBindings.findChildViewById(rootView, id);
       if (emptyText == null) {
         break missingId;
       }

       return new ActivityCouponSelectBinding((FrameLayout) rootView, btnBack, couponList,
           couponSelectContent, couponSelectRoot, emptyText);
     }
     // For example, a layout lacking only emptyText passes the first three lookups and the cast,
     // then fails here with emptyText's resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
