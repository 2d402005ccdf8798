/*
 * Gives typed access to the views of the fragment_buy layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by resource id, one at
 * a time, in a fixed order. The first id it cannot find ends the search, and bind throws with that
 * id's resource name. When every lookup succeeds, bind hands all the views to the private
 * constructor, which stores them in final fields that callers read directly, with getRoot
 * returning the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

/**
 * Immutable holder: every field is final and is assigned exactly once by the private constructor,
 * so a binding either has all of its views or is never created.
 */
public final class FragmentBuyBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; it is never looked up by id and is what getRoot
   * returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBuyAction;

  @NonNull
  public final TextView btnDeviceMinus;

  @NonNull
  public final TextView btnDevicePlus;

  @NonNull
  public final LinearLayout buyCouponRow;

  @NonNull
  public final LinearLayout buyExtraOptions;

  @NonNull
  public final FrameLayout buyPrivilegePanel;

  /**
   * Looked up by id among rootView's descendants, so this is a separate view from rootView even
   * though both names say root.
   */
  @NonNull
  public final LinearLayout buyRoot;

  @NonNull
  public final FrameLayout buyVipTypeTabs;

  /**
   * Each of the planMonthly, planQuarterly and planYearly groups has the same eight members: a
   * FrameLayout container plus Bg, Currency, Desc, Gift, Price, Recommend and Title children.
   */
  @NonNull
  public final FrameLayout planMonthly;

  @NonNull
  public final ImageView planMonthlyBg;

  @NonNull
  public final TextView planMonthlyCurrency;

  @NonNull
  public final TextView planMonthlyDesc;

  @NonNull
  public final TextView planMonthlyGift;

  @NonNull
  public final TextView planMonthlyPrice;

  @NonNull
  public final TextView planMonthlyRecommend;

  @NonNull
  public final TextView planMonthlyTitle;

  @NonNull
  public final FrameLayout planQuarterly;

  @NonNull
  public final ImageView planQuarterlyBg;

  @NonNull
  public final TextView planQuarterlyCurrency;

  @NonNull
  public final TextView planQuarterlyDesc;

  @NonNull
  public final TextView planQuarterlyGift;

  @NonNull
  public final TextView planQuarterlyPrice;

  @NonNull
  public final TextView planQuarterlyRecommend;

  @NonNull
  public final TextView planQuarterlyTitle;

  @NonNull
  public final FrameLayout planYearly;

  @NonNull
  public final ImageView planYearlyBg;

  @NonNull
  public final TextView planYearlyCurrency;

  @NonNull
  public final TextView planYearlyDesc;

  @NonNull
  public final TextView planYearlyGift;

  @NonNull
  public final TextView planYearlyPrice;

  @NonNull
  public final TextView planYearlyRecommend;

  @NonNull
  public final TextView planYearlyTitle;

  @NonNull
  public final ImageView tabSvip;

  /**
   * Declared only as View, so just View methods are available on it unless a caller casts it; the
   * same holds for tabSvipTouch, tabVipIndicator and tabVipTouch.
   */
  @NonNull
  public final View tabSvipIndicator;

  @NonNull
  public final View tabSvipTouch;

  @NonNull
  public final ImageView tabVip;

  @NonNull
  public final View tabVipIndicator;

  @NonNull
  public final View tabVipTouch;

  @NonNull
  public final TextView tvBuyActionCurrency;

  @NonNull
  public final TextView tvBuyActionLabel;

  @NonNull
  public final TextView tvBuyActionPrice;

  @NonNull
  public final TextView tvCouponDeduct;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponUnit;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvDeviceDesc;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvRechargeTip;

  @NonNull
  public final TextView tvRechargeTipHidden;

  /**
   * Reachable only through bind, which has already checked every argument for null, so the
   * constructor does no checking of its own. Many parameters share the type TextView, so swapping
   * two names here or in the call at the end of bind would still compile but wire the wrong view
   * into a field; the parameter order must match that call exactly.
   */
  private FragmentBuyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBuyAction,
      @NonNull TextView btnDeviceMinus, @NonNull TextView btnDevicePlus,
      @NonNull LinearLayout buyCouponRow, @NonNull LinearLayout buyExtraOptions,
      @NonNull FrameLayout buyPrivilegePanel, @NonNull LinearLayout buyRoot,
      @NonNull FrameLayout buyVipTypeTabs, @NonNull FrameLayout planMonthly,
      @NonNull ImageView planMonthlyBg, @NonNull TextView planMonthlyCurrency,
      @NonNull TextView planMonthlyDesc, @NonNull TextView planMonthlyGift,
      @NonNull TextView planMonthlyPrice, @NonNull TextView planMonthlyRecommend,
      @NonNull TextView planMonthlyTitle, @NonNull FrameLayout planQuarterly,
      @NonNull ImageView planQuarterlyBg, @NonNull TextView planQuarterlyCurrency,
      @NonNull TextView planQuarterlyDesc, @NonNull TextView planQuarterlyGift,
      @NonNull TextView planQuarterlyPrice, @NonNull TextView planQuarterlyRecommend,
      @NonNull TextView planQuarterlyTitle, @NonNull FrameLayout planYearly,
      @NonNull ImageView planYearlyBg, @NonNull TextView planYearlyCurrency,
      @NonNull TextView planYearlyDesc, @NonNull TextView planYearlyGift,
      @NonNull TextView planYearlyPrice, @NonNull TextView planYearlyRecommend,
      @NonNull TextView planYearlyTitle, @NonNull ImageView tabSvip,
      @NonNull View tabSvipIndicator, @NonNull View tabSvipTouch, @NonNull ImageView tabVip,
      @NonNull View tabVipIndicator, @NonNull View tabVipTouch,
      @NonNull TextView tvBuyActionCurrency, @NonNull TextView tvBuyActionLabel,
      @NonNull TextView tvBuyActionPrice, @NonNull TextView tvCouponDeduct,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponUnit,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvDeviceDesc,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvRechargeTip,
      @NonNull TextView tvRechargeTipHidden) {
    // Stores each argument in the field of the same name, with no copying or validation.
    this.rootView = rootView;
    this.btnBuyAction = btnBuyAction;
    this.btnDeviceMinus = btnDeviceMinus;
    this.btnDevicePlus = btnDevicePlus;
    this.buyCouponRow = buyCouponRow;
    this.buyExtraOptions = buyExtraOptions;
    this.buyPrivilegePanel = buyPrivilegePanel;
    this.buyRoot = buyRoot;
    this.buyVipTypeTabs = buyVipTypeTabs;
    this.planMonthly = planMonthly;
    this.planMonthlyBg = planMonthlyBg;
    this.planMonthlyCurrency = planMonthlyCurrency;
    this.planMonthlyDesc = planMonthlyDesc;
    this.planMonthlyGift = planMonthlyGift;
    this.planMonthlyPrice = planMonthlyPrice;
    this.planMonthlyRecommend = planMonthlyRecommend;
    this.planMonthlyTitle = planMonthlyTitle;
    this.planQuarterly = planQuarterly;
    this.planQuarterlyBg = planQuarterlyBg;
    this.planQuarterlyCurrency = planQuarterlyCurrency;
    this.planQuarterlyDesc = planQuarterlyDesc;
    this.planQuarterlyGift = planQuarterlyGift;
    this.planQuarterlyPrice = planQuarterlyPrice;
    this.planQuarterlyRecommend = planQuarterlyRecommend;
    this.planQuarterlyTitle = planQuarterlyTitle;
    this.planYearly = planYearly;
    this.planYearlyBg = planYearlyBg;
    this.planYearlyCurrency = planYearlyCurrency;
    this.planYearlyDesc = planYearlyDesc;
    this.planYearlyGift = planYearlyGift;
    this.planYearlyPrice = planYearlyPrice;
    this.planYearlyRecommend = planYearlyRecommend;
    this.planYearlyTitle = planYearlyTitle;
    this.tabSvip = tabSvip;
    this.tabSvipIndicator = tabSvipIndicator;
    this.tabSvipTouch = tabSvipTouch;
    this.tabVip = tabVip;
    this.tabVipIndicator = tabVipIndicator;
    this.tabVipTouch = tabVipTouch;
    this.tvBuyActionCurrency = tvBuyActionCurrency;
    this.tvBuyActionLabel = tvBuyActionLabel;
    this.tvBuyActionPrice = tvBuyActionPrice;
    this.tvCouponDeduct = tvCouponDeduct;
    this.tvCouponName = tvCouponName;
    this.tvCouponUnit = tvCouponUnit;
    this.tvDeviceCount = tvDeviceCount;
    this.tvDeviceDesc = tvDeviceDesc;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvRechargeTip = tvRechargeTip;
    this.tvRechargeTipHidden = tvRechargeTipHidden;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, which is valid because
   * bind casts the root to that type before building the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because LayoutInflater has no parent to build them
   * for, any layout_ attributes on the layout's root element are not applied.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. With true, LayoutInflater
    // would return the parent instead of the layout's own root, and bind would then search the
    // parent.
    View root = inflater.inflate(R.layout.fragment_buy, parent, false);
    if (attachToParent) {
      // The view is added to the parent before bind runs, so if bind throws, the inflated tree
      // stays attached to the parent anyway.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a binding from either one passes the same checks as a
    // direct call to bind.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_buy view tree. Each lookup searches the descendants of
   * rootView, and the call ends in one of three ways: it returns a complete binding, it throws
   * NullPointerException for the first missing id, or it throws ClassCastException if a found view
   * or the root has a different class than expected.
   */
  @NonNull
  public static FragmentBuyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found and the code after the block can report it.
    int id;
    // Labeled block: any break skips the return at its end and lands on the error-reporting lines
    // that follow it.
    missingId: {
      id = R.id.btnBuyAction;
      // The generic result is checked against the local variable's type when assigned, so a view
      // with this id but a different class throws ClassCastException here rather than being
      // stored.
      FrameLayout btnBuyAction = ViewBindings.findChildViewById(rootView, id);
      // This check and every one after it stop at the first null. If both planYearlyBg and
      // tvCouponName were missing, id would still hold planYearlyBg's id at the break, since that
      // lookup comes first, so only that name is reported.
      if (btnBuyAction == null) {
        break missingId;
      }

      id = R.id.btnDeviceMinus;
      TextView btnDeviceMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceMinus == null) {
        break missingId;
      }

      id = R.id.btnDevicePlus;
      TextView btnDevicePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnDevicePlus == null) {
        break missingId;
      }

      id = R.id.buyCouponRow;
      LinearLayout buyCouponRow = ViewBindings.findChildViewById(rootView, id);
      if (buyCouponRow == null) {
        break missingId;
      }

      id = R.id.buyExtraOptions;
      LinearLayout buyExtraOptions = ViewBindings.findChildViewById(rootView, id);
      if (buyExtraOptions == null) {
        break missingId;
      }

      id = R.id.buyPrivilegePanel;
      FrameLayout buyPrivilegePanel = ViewBindings.findChildViewById(rootView, id);
      if (buyPrivilegePanel == null) {
        break missingId;
      }

      // Searched among the children only, so an id on rootView itself would not satisfy this
      // lookup.
      id = R.id.buyRoot;
      LinearLayout buyRoot = ViewBindings.findChildViewById(rootView, id);
      if (buyRoot == null) {
        break missingId;
      }

      id = R.id.buyVipTypeTabs;
      FrameLayout buyVipTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (buyVipTypeTabs == null) {
        break missingId;
      }

      id = R.id.planMonthly;
      FrameLayout planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.planMonthlyBg;
      ImageView planMonthlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyBg == null) {
        break missingId;
      }

      id = R.id.planMonthlyCurrency;
      TextView planMonthlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyCurrency == null) {
        break missingId;
      }

      id = R.id.planMonthlyDesc;
      TextView planMonthlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyDesc == null) {
        break missingId;
      }

      id = R.id.planMonthlyGift;
      TextView planMonthlyGift = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyGift == null) {
        break missingId;
      }

      id = R.id.planMonthlyPrice;
      TextView planMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.planMonthlyRecommend;
      TextView planMonthlyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyRecommend == null) {
        break missingId;
      }

      id = R.id.planMonthlyTitle;
      TextView planMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.planQuarterly;
      FrameLayout planQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterly == null) {
        break missingId;
      }

      id = R.id.planQuarterlyBg;
      ImageView planQuarterlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyBg == null) {
        break missingId;
      }

      id = R.id.planQuarterlyCurrency;
      TextView planQuarterlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyCurrency == null) {
        break missingId;
      }

      id = R.id.planQuarterlyDesc;
      TextView planQuarterlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyDesc == null) {
        break missingId;
      }

      id = R.id.planQuarterlyGift;
      TextView planQuarterlyGift = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyGift == null) {
        break missingId;
      }

      id = R.id.planQuarterlyPrice;
      TextView planQuarterlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyPrice == null) {
        break missingId;
      }

      id = R.id.planQuarterlyRecommend;
      TextView planQuarterlyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyRecommend == null) {
        break missingId;
      }

      id = R.id.planQuarterlyTitle;
      TextView planQuarterlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planQuarterlyTitle == null) {
        break missingId;
      }

      id = R.id.planYearly;
      FrameLayout planYearly = ViewBindings.findChildViewById(rootView, id);
      if (planYearly == null) {
        break missingId;
      }

      id = R.id.planYearlyBg;
      ImageView planYearlyBg = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyBg == null) {
        break missingId;
      }

      id = R.id.planYearlyCurrency;
      TextView planYearlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyCurrency == null) {
        break missingId;
      }

      id = R.id.planYearlyDesc;
      TextView planYearlyDesc = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyDesc == null) {
        break missingId;
      }

      id = R.id.planYearlyGift;
      TextView planYearlyGift = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyGift == null) {
        break missingId;
      }

      id = R.id.planYearlyPrice;
      TextView planYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyPrice == null) {
        break missingId;
      }

      id = R.id.planYearlyRecommend;
      TextView planYearlyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyRecommend == null) {
        break missingId;
      }

      id = R.id.planYearlyTitle;
      TextView planYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyTitle == null) {
        break missingId;
      }

      id = R.id.tabSvip;
      ImageView tabSvip = ViewBindings.findChildViewById(rootView, id);
      if (tabSvip == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id is accepted; the same goes
      // for tabSvipTouch, tabVipIndicator and tabVipTouch.
      id = R.id.tabSvipIndicator;
      View tabSvipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabSvipIndicator == null) {
        break missingId;
      }

      id = R.id.tabSvipTouch;
      View tabSvipTouch = ViewBindings.findChildViewById(rootView, id);
      if (tabSvipTouch == null) {
        break missingId;
      }

      id = R.id.tabVip;
      ImageView tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.tabVipIndicator;
      View tabVipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabVipIndicator == null) {
        break missingId;
      }

      id = R.id.tabVipTouch;
      View tabVipTouch = ViewBindings.findChildViewById(rootView, id);
      if (tabVipTouch == null) {
        break missingId;
      }

      id = R.id.tvBuyActionCurrency;
      TextView tvBuyActionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyActionCurrency == null) {
        break missingId;
      }

      id = R.id.tvBuyActionLabel;
      TextView tvBuyActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyActionLabel == null) {
        break missingId;
      }

      id = R.id.tvBuyActionPrice;
      TextView tvBuyActionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyActionPrice == null) {
        break missingId;
      }

      id = R.id.tvCouponDeduct;
      TextView tvCouponDeduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDeduct == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvCouponUnit;
      TextView tvCouponUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUnit == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tvDeviceDesc;
      TextView tvDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvRechargeTip;
      TextView tvRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTip == null) {
        break missingId;
      }

      // Last lookup: passing this check means all 49 child views were found, and control moves on
      // to build the binding.
      id = R.id.tvRechargeTipHidden;
      TextView tvRechargeTipHidden = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTipHidden == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child lookup has passed, so a root that is not
      // a FrameLayout fails here with ClassCastException, even though all of its children were
      // found.
      return new FragmentBuyBinding((FrameLayout) rootView, btnBuyAction, btnDeviceMinus,
          btnDevicePlus, buyCouponRow, buyExtraOptions, buyPrivilegePanel, buyRoot, buyVipTypeTabs,
          planMonthly, planMonthlyBg, planMonthlyCurrency, planMonthlyDesc, planMonthlyGift,
          planMonthlyPrice, planMonthlyRecommend, planMonthlyTitle, planQuarterly, planQuarterlyBg,
          planQuarterlyCurrency, planQuarterlyDesc, planQuarterlyGift, planQuarterlyPrice,
          planQuarterlyRecommend, planQuarterlyTitle, planYearly, planYearlyBg, planYearlyCurrency,
          planYearlyDesc, planYearlyGift, planYearlyPrice, planYearlyRecommend, planYearlyTitle,
          tabSvip, tabSvipIndicator, tabSvipTouch, tabVip, tabVipIndicator, tabVipTouch,
          tvBuyActionCurrency, tvBuyActionLabel, tvBuyActionPrice, tvCouponDeduct, tvCouponName,
          tvCouponUnit, tvDeviceCount, tvDeviceDesc, tvDeviceTitle, tvRechargeTip,
          tvRechargeTipHidden);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName returns the
    // package:type/entry form, so the message names the view's id and not just its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers never receive a binding with a null
    // field, and inflate callers see the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
