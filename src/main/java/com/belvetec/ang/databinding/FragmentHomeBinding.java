/*
 * Holds typed references to the views of R.layout.fragment_home so a caller can reach them without
 * its own id lookups. The two inflate methods build the tree and hand its root to bind, and a
 * caller can also call bind directly on a tree it already has. bind searches for each of
 * twenty-two required ids in turn and builds an instance only once all of them are found. The
 * first absent id stops it with an exception naming that id. The result keeps the root and every
 * child in final fields, and getRoot returns the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvetec.ang.R;

/**
 * Every field is final and set once by the private constructor, so an instance stays tied to one
 * inflated tree; binding a different tree means calling bind again to get a new instance.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Same object that bind also stores in homeRoot; getRoot returns it as a FrameLayout, so the
     * layout's root must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout actionCustomer;

    @NonNull
    public final LinearLayout actionQuestion;

    @NonNull
    public final TextView btnRenewVip;

    @NonNull
    public final ConstraintLayout homeContent;

    /**
     * Not found by id like the other fields: bind casts the root itself into it, since
     * findChildViewById only searches the root's descendants and would not match the root.
     */
    @NonNull
    public final FrameLayout homeRoot;

    @NonNull
    public final ImageView ivDisconnect;

    @NonNull
    public final ImageView ivHomeGroup;

    @NonNull
    public final ImageView ivServerFlag;

    @NonNull
    public final LinearLayout nodeEntryArea;

    @NonNull
    public final FrameLayout promoBanner;

    @NonNull
    public final ViewPager2 promoBannerPager;

    @NonNull
    public final LinearLayout serverCard;

    @NonNull
    public final LinearLayout serverTab;

    @NonNull
    public final LinearLayout topNav;

    @NonNull
    public final TextView tvGlobalMode;

    @NonNull
    public final TextView tvServerDelay;

    @NonNull
    public final TextView tvServerName;

    @NonNull
    public final TextView tvSmartMode;

    @NonNull
    public final TextView tvVipExpireDate;

    @NonNull
    public final TextView tvVipRemaining;

    @NonNull
    public final TextView tvVipRemainingLabel;

    @NonNull
    public final TextView tvVipTitle;

    @NonNull
    public final LinearLayout vipCard;

    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionCustomer,
            @NonNull LinearLayout actionQuestion, @NonNull TextView btnRenewVip,
            @NonNull ConstraintLayout homeContent, @NonNull FrameLayout homeRoot, @NonNull ImageView ivDisconnect,
            @NonNull ImageView ivHomeGroup, @NonNull ImageView ivServerFlag, @NonNull LinearLayout nodeEntryArea,
            @NonNull FrameLayout promoBanner, @NonNull ViewPager2 promoBannerPager, @NonNull LinearLayout serverCard,
            @NonNull LinearLayout serverTab, @NonNull LinearLayout topNav, @NonNull TextView tvGlobalMode,
            @NonNull TextView tvServerDelay, @NonNull TextView tvServerName, @NonNull TextView tvSmartMode,
            @NonNull TextView tvVipExpireDate, @NonNull TextView tvVipRemaining, @NonNull TextView tvVipRemainingLabel,
            @NonNull TextView tvVipTitle, @NonNull LinearLayout vipCard) {
        this.rootView = rootView;
        this.actionCustomer = actionCustomer;
        this.actionQuestion = actionQuestion;
        this.btnRenewVip = btnRenewVip;
        this.homeContent = homeContent;
        this.homeRoot = homeRoot;
        this.ivDisconnect = ivDisconnect;
        this.ivHomeGroup = ivHomeGroup;
        this.ivServerFlag = ivServerFlag;
        this.nodeEntryArea = nodeEntryArea;
        this.promoBanner = promoBanner;
        this.promoBannerPager = promoBannerPager;
        this.serverCard = serverCard;
        this.serverTab = serverTab;
        this.topNav = topNav;
        this.tvGlobalMode = tvGlobalMode;
        this.tvServerDelay = tvServerDelay;
        this.tvServerName = tvServerName;
        this.tvSmartMode = tvSmartMode;
        this.tvVipExpireDate = tvVipExpireDate;
        this.tvVipRemaining = tvVipRemaining;
        this.tvVipRemainingLabel = tvVipRemainingLabel;
        this.tvVipTitle = tvVipTitle;
        this.vipCard = vipCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here, even when the caller wants attaching: with true,
        // LayoutInflater would return the parent instead of the layout's own root, and bind needs
        // the root. The parent is still passed so that the root's layout params are generated from
        // it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation so the inflated root stays the value
            // passed to bind; when attachToParent is true the caller must pass a parent, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the given tree and returns a binding holding all of its required children, or throws
     * if any is absent. Lookups run in a fixed order, so with several ids absent only the first in
     * that order is reported; e.g. if serverTab and tvSmartMode are both gone, the message names
     * serverTab.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup rather than inlined, because after a break the
            // code below the block reads it to learn which view failed.
            id = R.id.actionCustomer;
            LinearLayout actionCustomer = ViewBindings.findChildViewById(rootView, id);
            if (actionCustomer == null) {
                break missingId;
            }

            id = R.id.actionQuestion;
            LinearLayout actionQuestion = ViewBindings.findChildViewById(rootView, id);
            if (actionQuestion == null) {
                break missingId;
            }

            id = R.id.btnRenewVip;
            TextView btnRenewVip = ViewBindings.findChildViewById(rootView, id);
            if (btnRenewVip == null) {
                break missingId;
            }

            id = R.id.homeContent;
            ConstraintLayout homeContent = ViewBindings.findChildViewById(rootView, id);
            if (homeContent == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a FrameLayout
            // fails here with ClassCastException instead of the missing-view message.
            FrameLayout homeRoot = (FrameLayout) rootView;

            id = R.id.ivDisconnect;
            ImageView ivDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (ivDisconnect == null) {
                break missingId;
            }

            id = R.id.ivHomeGroup;
            ImageView ivHomeGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeGroup == null) {
                break missingId;
            }

            id = R.id.ivServerFlag;
            ImageView ivServerFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivServerFlag == null) {
                break missingId;
            }

            id = R.id.nodeEntryArea;
            LinearLayout nodeEntryArea = ViewBindings.findChildViewById(rootView, id);
            if (nodeEntryArea == null) {
                break missingId;
            }

            id = R.id.promoBanner;
            FrameLayout promoBanner = ViewBindings.findChildViewById(rootView, id);
            if (promoBanner == null) {
                break missingId;
            }

            id = R.id.promoBannerPager;
            ViewPager2 promoBannerPager = ViewBindings.findChildViewById(rootView, id);
            if (promoBannerPager == null) {
                break missingId;
            }

            id = R.id.serverCard;
            LinearLayout serverCard = ViewBindings.findChildViewById(rootView, id);
            if (serverCard == null) {
                break missingId;
            }

            id = R.id.serverTab;
            LinearLayout serverTab = ViewBindings.findChildViewById(rootView, id);
            if (serverTab == null) {
                break missingId;
            }

            id = R.id.topNav;
            LinearLayout topNav = ViewBindings.findChildViewById(rootView, id);
            if (topNav == null) {
                break missingId;
            }

            id = R.id.tvGlobalMode;
            TextView tvGlobalMode = ViewBindings.findChildViewById(rootView, id);
            if (tvGlobalMode == null) {
                break missingId;
            }

            id = R.id.tvServerDelay;
            TextView tvServerDelay = ViewBindings.findChildViewById(rootView, id);
            if (tvServerDelay == null) {
                break missingId;
            }

            id = R.id.tvServerName;
            TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
            if (tvServerName == null) {
                break missingId;
            }

            id = R.id.tvSmartMode;
            TextView tvSmartMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartMode == null) {
                break missingId;
            }

            id = R.id.tvVipExpireDate;
            TextView tvVipExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVipExpireDate == null) {
                break missingId;
            }

            id = R.id.tvVipRemaining;
            TextView tvVipRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvVipRemaining == null) {
                break missingId;
            }

            id = R.id.tvVipRemainingLabel;
            TextView tvVipRemainingLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvVipRemainingLabel == null) {
                break missingId;
            }

            id = R.id.tvVipTitle;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            id = R.id.vipCard;
            LinearLayout vipCard = ViewBindings.findChildViewById(rootView, id);
            if (vipCard == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded; rootView and homeRoot end up as
            // the same object.
            return new FragmentHomeBinding((FrameLayout) rootView, actionCustomer, actionQuestion, btnRenewVip,
                    homeContent, homeRoot, ivDisconnect, ivHomeGroup, ivServerFlag, nodeEntryArea, promoBanner,
                    promoBannerPager, serverCard, serverTab, topNav, tvGlobalMode, tvServerDelay, tvServerName,
                    tvSmartMode, tvVipExpireDate, tvVipRemaining, tvVipRemainingLabel, tvVipTitle, vipCard);
        }
        // Only reached by a break, so id holds the failing lookup's id. getResourceName gives the
        // full package:type/entry name, e.g. one ending in id/tvServerDelay, which says more in
        // the message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so a caller that wants to recover from a
        // missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
