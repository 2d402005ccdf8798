/*
 * Binds the balance-detail layout to typed view references. The layout has a FrameLayout root
 * holding a RecyclerView, an emptyBox container, a balance value and two action TextViews. Both
 * inflate paths build the tree from R.layout.activity_balance_detail and delegate to bind. bind
 * resolves ten required children in order and throws a NullPointerException naming the first
 * missing id. The root is stored twice, as rootView for getRoot and as balanceDetailRoot, and the
 * binding only holds references, leaving adapters and visibility to its callers.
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

public final class ActivityBalanceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout balanceActionRow;

  @NonNull
  public final LinearLayout balanceAmountRow;

  @NonNull
  public final LinearLayout balanceDetailContent;

  /**
   * Same reference as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout balanceDetailRoot;

  /**
   * Stored as found: bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView balanceList;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnBalanceRecharge;

  @NonNull
  public final TextView btnBalanceWithdraw;

  @NonNull
  public final LinearLayout emptyBox;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvMyBalanceTitle;

  /**
   * Private, and only bind calls it, passing the root twice: once as rootView and once as
   * balanceDetailRoot.
   */
  private ActivityBalanceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout balanceActionRow, @NonNull LinearLayout balanceAmountRow,
      @NonNull LinearLayout balanceDetailContent, @NonNull FrameLayout balanceDetailRoot,
      @NonNull RecyclerView balanceList, @NonNull FrameLayout btnBack,
      @NonNull TextView btnBalanceRecharge, @NonNull TextView btnBalanceWithdraw,
      @NonNull LinearLayout emptyBox, @NonNull TextView tvBalanceValue,
      @NonNull TextView tvMyBalanceTitle) {
    this.rootView = rootView;
    this.balanceActionRow = balanceActionRow;
    this.balanceAmountRow = balanceAmountRow;
    this.balanceDetailContent = balanceDetailContent;
    this.balanceDetailRoot = balanceDetailRoot;
    this.balanceList = balanceList;
    this.btnBack = btnBack;
    this.btnBalanceRecharge = btnBalanceRecharge;
    this.btnBalanceWithdraw = btnBalanceWithdraw;
    this.emptyBox = emptyBox;
    this.tvBalanceValue = tvBalanceValue;
    this.tvMyBalanceTitle = tvMyBalanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the layout's own root rather than the parent
    // that inflate returns when it attaches. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_balance_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.balanceActionRow;
      LinearLayout balanceActionRow = ViewBindings.findChildViewById(rootView, id);
      if (balanceActionRow == null) {
        break missingId;
      }

      id = R.id.balanceAmountRow;
      LinearLayout balanceAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmountRow == null) {
        break missingId;
      }

      id = R.id.balanceDetailContent;
      LinearLayout balanceDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetailContent == null) {
        break missingId;
      }

      // Taken from the root by cast, since findChildViewById searches only below rootView. A
      // non-FrameLayout root fails here with ClassCastException before balanceList and the later
      // ids are checked.
      FrameLayout balanceDetailRoot = (FrameLayout) rootView;

      id = R.id.balanceList;
      // The lookup casts to RecyclerView at this assignment. A view with this id but another class
      // throws ClassCastException rather than being reported as missing.
      RecyclerView balanceList = ViewBindings.findChildViewById(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBalanceRecharge;
      TextView btnBalanceRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnBalanceRecharge == null) {
        break missingId;
      }

      id = R.id.btnBalanceWithdraw;
      TextView btnBalanceWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnBalanceWithdraw == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      LinearLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvMyBalanceTitle;
      TextView tvMyBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBalanceTitle == null) {
        break missingId;
      }

      return new ActivityBalanceDetailBinding((FrameLayout) rootView, balanceActionRow,
          balanceAmountRow, balanceDetailContent, balanceDetailRoot, balanceList, btnBack,
          btnBalanceRecharge, btnBalanceWithdraw, emptyBox, tvBalanceValue, tvMyBalanceTitle);
    }
    // Example: if the two rows and balanceDetailContent are found but balanceList is missing, id
    // holds R.id.balanceList. The message then ends with that resource's full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
