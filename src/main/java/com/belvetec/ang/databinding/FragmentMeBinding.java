/*
 * Holds typed references to the views of R.layout.fragment_me, including nested bindings for
 * twelve included rows. The inflate methods build the tree and pass its root to bind, and bind can
 * also be called on an existing tree. bind finds each required id in a fixed order. It wraps the
 * eight action rows in ItemMeActionBinding and the four question rows in ItemMeQuestionBinding as
 * soon as each is found, and builds an instance only when nothing is absent. The first missing id
 * ends the call with an exception naming it; otherwise getRoot hands back the FrameLayout root.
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
 * All fields are final and assigned once in the private constructor; the twelve included rows are
 * held as binding objects rather than plain views, so callers go through that binding object to
 * use a row.
 */
public final class FragmentMeBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as meRoot; bind requires the layout root to be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * One of eight fields of the same ItemMeActionBinding type; each wraps a different child found
     * by its own id, so the rows share a structure but are bound separately.
     */
    @NonNull
    public final ItemMeActionBinding actionAbout;

    @NonNull
    public final ItemMeActionBinding actionCustomer;

    @NonNull
    public final ItemMeActionBinding actionDevice;

    @NonNull
    public final ItemMeActionBinding actionDownload;

    @NonNull
    public final ItemMeActionBinding actionLogout;

    @NonNull
    public final ItemMeActionBinding actionOrder;

    @NonNull
    public final ItemMeActionBinding actionPassword;

    @NonNull
    public final ItemMeActionBinding actionWebsite;

    @NonNull
    public final LinearLayout meBalanceEntry;

    @NonNull
    public final TextView meBalanceValue;

    @NonNull
    public final LinearLayout meContent;

    @NonNull
    public final TextView meCouponCount;

    @NonNull
    public final LinearLayout meCouponEntry;

    @NonNull
    public final FrameLayout meEmailCopy;

    @NonNull
    public final LinearLayout meEmailRow;

    @NonNull
    public final FrameLayout meLoadingMask;

    @NonNull
    public final TextView meLoadingText;

    @NonNull
    public final LinearLayout meLoginEntry;

    @NonNull
    public final TextView meLoginSubtitle;

    @NonNull
    public final TextView meLoginTitle;

    /**
     * Filled with the root itself rather than by an id search, because findChildViewById only
     * looks among the root's descendants.
     */
    @NonNull
    public final FrameLayout meRoot;

    @NonNull
    public final LinearLayout meStatsRow;

    @NonNull
    public final FrameLayout meVipCard;

    @NonNull
    public final ImageView meVipJoinIcon;

    @NonNull
    public final TextView meVipRemainLabel;

    @NonNull
    public final TextView meVipRemainValue;

    @NonNull
    public final TextView meVipTitle;

    /**
     * The four question fields share ItemMeQuestionBinding and are bound in order from question1
     * to question4, each from its own id.
     */
    @NonNull
    public final ItemMeQuestionBinding question1;

    @NonNull
    public final ItemMeQuestionBinding question2;

    @NonNull
    public final ItemMeQuestionBinding question3;

    @NonNull
    public final ItemMeQuestionBinding question4;

    @NonNull
    public final TextView tvQuestionMore;

    private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull ItemMeActionBinding actionAbout,
            @NonNull ItemMeActionBinding actionCustomer, @NonNull ItemMeActionBinding actionDevice,
            @NonNull ItemMeActionBinding actionDownload, @NonNull ItemMeActionBinding actionLogout,
            @NonNull ItemMeActionBinding actionOrder, @NonNull ItemMeActionBinding actionPassword,
            @NonNull ItemMeActionBinding actionWebsite, @NonNull LinearLayout meBalanceEntry,
            @NonNull TextView meBalanceValue, @NonNull LinearLayout meContent, @NonNull TextView meCouponCount,
            @NonNull LinearLayout meCouponEntry, @NonNull FrameLayout meEmailCopy, @NonNull LinearLayout meEmailRow,
            @NonNull FrameLayout meLoadingMask, @NonNull TextView meLoadingText, @NonNull LinearLayout meLoginEntry,
            @NonNull TextView meLoginSubtitle, @NonNull TextView meLoginTitle, @NonNull FrameLayout meRoot,
            @NonNull LinearLayout meStatsRow, @NonNull FrameLayout meVipCard, @NonNull ImageView meVipJoinIcon,
            @NonNull TextView meVipRemainLabel, @NonNull TextView meVipRemainValue, @NonNull TextView meVipTitle,
            @NonNull ItemMeQuestionBinding question1, @NonNull ItemMeQuestionBinding question2,
            @NonNull ItemMeQuestionBinding question3, @NonNull ItemMeQuestionBinding question4,
            @NonNull TextView tvQuestionMore) {
        this.rootView = rootView;
        this.actionAbout = actionAbout;
        this.actionCustomer = actionCustomer;
        this.actionDevice = actionDevice;
        this.actionDownload = actionDownload;
        this.actionLogout = actionLogout;
        this.actionOrder = actionOrder;
        this.actionPassword = actionPassword;
        this.actionWebsite = actionWebsite;
        this.meBalanceEntry = meBalanceEntry;
        this.meBalanceValue = meBalanceValue;
        this.meContent = meContent;
        this.meCouponCount = meCouponCount;
        this.meCouponEntry = meCouponEntry;
        this.meEmailCopy = meEmailCopy;
        this.meEmailRow = meEmailRow;
        this.meLoadingMask = meLoadingMask;
        this.meLoadingText = meLoadingText;
        this.meLoginEntry = meLoginEntry;
        this.meLoginSubtitle = meLoginSubtitle;
        this.meLoginTitle = meLoginTitle;
        this.meRoot = meRoot;
        this.meStatsRow = meStatsRow;
        this.meVipCard = meVipCard;
        this.meVipJoinIcon = meVipJoinIcon;
        this.meVipRemainLabel = meVipRemainLabel;
        this.meVipRemainValue = meVipRemainValue;
        this.meVipTitle = meVipTitle;
        this.question1 = question1;
        this.question2 = question2;
        this.question3 = question3;
        this.question4 = question4;
        this.tvQuestionMore = tvQuestionMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a parent's layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when attaching, because with true LayoutInflater returns the parent
        // rather than the inflated root that bind must receive; the parent still shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            // Attachment happens here by hand, so a caller that sets attachToParent must also
            // supply the parent that addView is called on.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order and returns a fully filled binding, or throws on the
     * first id not found under rootView. Because the order is fixed, only one absence is reported
     * per call: with both meCouponCount and meVipTitle absent, the message names meCouponCount,
     * since it is checked first.
     */
    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, the lines after the block can
            // still read which id failed.
            id = R.id.actionAbout;
            // Looked up as a plain View, not a concrete widget type, since this method only needs
            // it as input to the row binding built below.
            View actionAbout = ViewBindings.findChildViewById(rootView, id);
            if (actionAbout == null) {
                break missingId;
            }
            // The nested binding is built right after its lookup and before the next id is
            // searched; if ItemMeActionBinding.bind throws, that exception propagates from this
            // method, later lookups never run, and the message below the block is not produced.
            ItemMeActionBinding binding_actionAbout = ItemMeActionBinding.bind(actionAbout);

            id = R.id.actionCustomer;
            View actionCustomer = ViewBindings.findChildViewById(rootView, id);
            if (actionCustomer == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionCustomer = ItemMeActionBinding.bind(actionCustomer);

            id = R.id.actionDevice;
            View actionDevice = ViewBindings.findChildViewById(rootView, id);
            if (actionDevice == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionDevice = ItemMeActionBinding.bind(actionDevice);

            id = R.id.actionDownload;
            View actionDownload = ViewBindings.findChildViewById(rootView, id);
            if (actionDownload == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionDownload = ItemMeActionBinding.bind(actionDownload);

            id = R.id.actionLogout;
            View actionLogout = ViewBindings.findChildViewById(rootView, id);
            if (actionLogout == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionLogout = ItemMeActionBinding.bind(actionLogout);

            id = R.id.actionOrder;
            View actionOrder = ViewBindings.findChildViewById(rootView, id);
            if (actionOrder == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionOrder = ItemMeActionBinding.bind(actionOrder);

            id = R.id.actionPassword;
            View actionPassword = ViewBindings.findChildViewById(rootView, id);
            if (actionPassword == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionPassword = ItemMeActionBinding.bind(actionPassword);

            id = R.id.actionWebsite;
            View actionWebsite = ViewBindings.findChildViewById(rootView, id);
            if (actionWebsite == null) {
                break missingId;
            }
            ItemMeActionBinding binding_actionWebsite = ItemMeActionBinding.bind(actionWebsite);

            // From here on the plain children are fetched with their concrete type, which
            // findChildViewById takes from the local variable; a view of a different class under
            // that id would fail with ClassCastException at this assignment.
            id = R.id.meBalanceEntry;
            LinearLayout meBalanceEntry = ViewBindings.findChildViewById(rootView, id);
            if (meBalanceEntry == null) {
                break missingId;
            }

            id = R.id.meBalanceValue;
            TextView meBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (meBalanceValue == null) {
                break missingId;
            }

            id = R.id.meContent;
            LinearLayout meContent = ViewBindings.findChildViewById(rootView, id);
            if (meContent == null) {
                break missingId;
            }

            id = R.id.meCouponCount;
            TextView meCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (meCouponCount == null) {
                break missingId;
            }

            id = R.id.meCouponEntry;
            LinearLayout meCouponEntry = ViewBindings.findChildViewById(rootView, id);
            if (meCouponEntry == null) {
                break missingId;
            }

            id = R.id.meEmailCopy;
            FrameLayout meEmailCopy = ViewBindings.findChildViewById(rootView, id);
            if (meEmailCopy == null) {
                break missingId;
            }

            id = R.id.meEmailRow;
            LinearLayout meEmailRow = ViewBindings.findChildViewById(rootView, id);
            if (meEmailRow == null) {
                break missingId;
            }

            id = R.id.meLoadingMask;
            FrameLayout meLoadingMask = ViewBindings.findChildViewById(rootView, id);
            if (meLoadingMask == null) {
                break missingId;
            }

            id = R.id.meLoadingText;
            TextView meLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (meLoadingText == null) {
                break missingId;
            }

            id = R.id.meLoginEntry;
            LinearLayout meLoginEntry = ViewBindings.findChildViewById(rootView, id);
            if (meLoginEntry == null) {
                break missingId;
            }

            id = R.id.meLoginSubtitle;
            TextView meLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (meLoginSubtitle == null) {
                break missingId;
            }

            id = R.id.meLoginTitle;
            TextView meLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (meLoginTitle == null) {
                break missingId;
            }

            // Cast rather than searched; a root that is not a FrameLayout throws
            // ClassCastException here, after all earlier lookups have already run.
            FrameLayout meRoot = (FrameLayout) rootView;

            id = R.id.meStatsRow;
            LinearLayout meStatsRow = ViewBindings.findChildViewById(rootView, id);
            if (meStatsRow == null) {
                break missingId;
            }

            id = R.id.meVipCard;
            FrameLayout meVipCard = ViewBindings.findChildViewById(rootView, id);
            if (meVipCard == null) {
                break missingId;
            }

            id = R.id.meVipJoinIcon;
            ImageView meVipJoinIcon = ViewBindings.findChildViewById(rootView, id);
            if (meVipJoinIcon == null) {
                break missingId;
            }

            id = R.id.meVipRemainLabel;
            TextView meVipRemainLabel = ViewBindings.findChildViewById(rootView, id);
            if (meVipRemainLabel == null) {
                break missingId;
            }

            id = R.id.meVipRemainValue;
            TextView meVipRemainValue = ViewBindings.findChildViewById(rootView, id);
            if (meVipRemainValue == null) {
                break missingId;
            }

            id = R.id.meVipTitle;
            TextView meVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (meVipTitle == null) {
                break missingId;
            }

            // The question rows follow the same pattern as the action rows, each wrapped in
            // ItemMeQuestionBinding right after it is found.
            id = R.id.question1;
            View question1 = ViewBindings.findChildViewById(rootView, id);
            if (question1 == null) {
                break missingId;
            }
            ItemMeQuestionBinding binding_question1 = ItemMeQuestionBinding.bind(question1);

            id = R.id.question2;
            View question2 = ViewBindings.findChildViewById(rootView, id);
            if (question2 == null) {
                break missingId;
            }
            ItemMeQuestionBinding binding_question2 = ItemMeQuestionBinding.bind(question2);

            id = R.id.question3;
            View question3 = ViewBindings.findChildViewById(rootView, id);
            if (question3 == null) {
                break missingId;
            }
            ItemMeQuestionBinding binding_question3 = ItemMeQuestionBinding.bind(question3);

            id = R.id.question4;
            View question4 = ViewBindings.findChildViewById(rootView, id);
            if (question4 == null) {
                break missingId;
            }
            ItemMeQuestionBinding binding_question4 = ItemMeQuestionBinding.bind(question4);

            // Last lookup; getting past it means all nineteen plain views and all twelve nested
            // rows were found.
            id = R.id.tvQuestionMore;
            TextView tvQuestionMore = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionMore == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootView and meRoot are the same
            // object in the result.
            return new FragmentMeBinding((FrameLayout) rootView, binding_actionAbout, binding_actionCustomer,
                    binding_actionDevice, binding_actionDownload, binding_actionLogout, binding_actionOrder,
                    binding_actionPassword, binding_actionWebsite, meBalanceEntry, meBalanceValue, meContent,
                    meCouponCount, meCouponEntry, meEmailCopy, meEmailRow, meLoadingMask, meLoadingText, meLoginEntry,
                    meLoginSubtitle, meLoginTitle, meRoot, meStatsRow, meVipCard, meVipJoinIcon, meVipRemainLabel,
                    meVipRemainValue, meVipTitle, binding_question1, binding_question2, binding_question3,
                    binding_question4, tvQuestionMore);
        }
        // Reached only through a break. getResourceName turns the integer id into its
        // package:type/entry name, e.g. one ending in id/meLoadingMask, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as an unchecked NullPointerException, so callers need no throws
        // clause but must catch that type to recover.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
