/*
 * Wraps the views of the activity_node_list layout, holding a title bar, two tab areas with
 * indicators, a RecyclerView and a loading overlay, in one object. Both inflate methods build the
 * tree from R.layout.activity_node_list and pass its root to bind. bind checks each child id in
 * field order and constructs the object only when all are found, otherwise it throws a
 * NullPointerException naming the first absent id. The root appears both as the private rootView
 * behind getRoot and as the public nodeListRoot, and they are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityNodeListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView ivSvip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FrameLayout loadingMask;

  /**
   * Same object as rootView, kept as a public field alongside the children.
   */
  @NonNull
  public final ConstraintLayout nodeListRoot;

  @NonNull
  public final RecyclerView rvNodes;

  @NonNull
  public final FrameLayout tabSvip;

  /**
   * Typed as plain View, so any view type with this id is accepted; the same holds for
   * tabVipIndicator.
   */
  @NonNull
  public final View tabSvipIndicator;

  @NonNull
  public final FrameLayout tabVip;

  @NonNull
  public final View tabVipIndicator;

  @NonNull
  public final LinearLayout topTitleBar;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vipTabBox;

  /**
   * Private, so only bind builds instances; many neighbouring parameters share a type, so argument
   * order here and in bind's call must stay aligned.
   */
  private ActivityNodeListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView ivSvip, @NonNull ImageView ivVip, @NonNull FrameLayout loadingMask,
      @NonNull ConstraintLayout nodeListRoot, @NonNull RecyclerView rvNodes,
      @NonNull FrameLayout tabSvip, @NonNull View tabSvipIndicator, @NonNull FrameLayout tabVip,
      @NonNull View tabVipIndicator, @NonNull LinearLayout topTitleBar, @NonNull TextView tvLoading,
      @NonNull TextView tvTitle, @NonNull LinearLayout vipTabBox) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivSvip = ivSvip;
    this.ivVip = ivVip;
    this.loadingMask = loadingMask;
    this.nodeListRoot = nodeListRoot;
    this.rvNodes = rvNodes;
    this.tabSvip = tabSvip;
    this.tabSvipIndicator = tabSvipIndicator;
    this.tabVip = tabVip;
    this.tabVipIndicator = tabVipIndicator;
    this.topTitleBar = topTitleBar;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.vipTabBox = vipTabBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's own layout attributes are not applied, because there is no
   * parent to build layout params.
   */
  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root, not the parent; attaching is
    // done separately.
    View root = inflater.inflate(R.layout.activity_node_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // For example, with btnBack, ivSvip and ivVip present but loadingMask absent, id is left at
    // R.id.loadingMask and later lookups never run.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivSvip;
      ImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.loadingMask;
      FrameLayout loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById searches only below rootView. It runs
      // after four lookups, so a root of another type throws ClassCastException here before
      // rvNodes is checked.
      ConstraintLayout nodeListRoot = (ConstraintLayout) rootView;

      id = R.id.rvNodes;
      RecyclerView rvNodes = ViewBindings.findChildViewById(rootView, id);
      if (rvNodes == null) {
        break missingId;
      }

      id = R.id.tabSvip;
      FrameLayout tabSvip = ViewBindings.findChildViewById(rootView, id);
      if (tabSvip == null) {
        break missingId;
      }

      id = R.id.tabSvipIndicator;
      View tabSvipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabSvipIndicator == null) {
        break missingId;
      }

      id = R.id.tabVip;
      FrameLayout tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.tabVipIndicator;
      View tabVipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabVipIndicator == null) {
        break missingId;
      }

      id = R.id.topTitleBar;
      LinearLayout topTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (topTitleBar == null) {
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

      id = R.id.vipTabBox;
      LinearLayout vipTabBox = ViewBindings.findChildViewById(rootView, id);
      if (vipTabBox == null) {
        break missingId;
      }

      return new ActivityNodeListBinding((ConstraintLayout) rootView, btnBack, ivSvip, ivVip,
          loadingMask, nodeListRoot, rvNodes, tabSvip, tabSvipIndicator, tabVip, tabVipIndicator,
          topTitleBar, tvLoading, tvTitle, vipTabBox);
    }
    // The id left by the break becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
