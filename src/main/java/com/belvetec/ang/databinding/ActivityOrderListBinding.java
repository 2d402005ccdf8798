/*
 * Binds the views of the order-list layout to typed fields, using the same flow as the detail
 * binding. inflate creates the layout and passes it to bind, which looks up each required child by
 * id in order and throws a NullPointerException naming the first one that is missing. Its root is
 * a FrameLayout, exposed both through getRoot and through orderRoot.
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

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Same object as orderRoot; bind passes the cast root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final LinearLayout orderContent;

  @NonNull
  public final FrameLayout orderRoot;

  @NonNull
  public final LinearLayout orderTabs;

  @NonNull
  public final LinearLayout orderTopBar;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final TextView tabBalanceOrder;

  @NonNull
  public final TextView tabMemberOrder;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityOrderListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout emptyState, @NonNull LinearLayout orderContent,
      @NonNull FrameLayout orderRoot, @NonNull LinearLayout orderTabs,
      @NonNull LinearLayout orderTopBar, @NonNull RecyclerView recyclerOrders,
      @NonNull TextView tabBalanceOrder, @NonNull TextView tabMemberOrder,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyState = emptyState;
    this.orderContent = orderContent;
    this.orderRoot = orderRoot;
    this.orderTabs = orderTabs;
    this.orderTopBar = orderTopBar;
    this.recyclerOrders = recyclerOrders;
    this.tabBalanceOrder = tabBalanceOrder;
    this.tabMemberOrder = tabMemberOrder;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout parameters during inflation. When attachToParent
   * is true, the root is added to parent afterwards, so parent must not be null in that case, and
   * bind always gets the layout root itself.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it holds the failing id. Lookups stop at the
    // first null; with both tvEmpty and tvTitle absent, only tvEmpty is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.orderContent;
      LinearLayout orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      // The root is not searched for as a child, so it is cast directly. A root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view error.
      FrameLayout orderRoot = (FrameLayout) rootView;

      id = R.id.orderTabs;
      LinearLayout orderTabs = ViewBindings.findChildViewById(rootView, id);
      if (orderTabs == null) {
        break missingId;
      }

      id = R.id.orderTopBar;
      LinearLayout orderTopBar = ViewBindings.findChildViewById(rootView, id);
      if (orderTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerOrders;
      RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.tabBalanceOrder;
      TextView tabBalanceOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabBalanceOrder == null) {
        break missingId;
      }

      id = R.id.tabMemberOrder;
      TextView tabMemberOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabMemberOrder == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views; the first argument and orderRoot are
      // the same view.
      return new ActivityOrderListBinding((FrameLayout) rootView, btnBack, emptyState, orderContent,
          orderRoot, orderTabs, orderTopBar, recyclerOrders, tabBalanceOrder, tabMemberOrder,
          tvEmpty, tvTitle);
    }
    // Reached only through a break. The resource name lets the error name the absent layout
    // element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
