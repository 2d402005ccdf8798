/*
 * Wraps the views of the activity_home layout in one object, so callers reach each child through a
 * typed field instead of repeated lookups. Both inflate methods build the tree from
 * R.layout.activity_home and pass its root to bind. bind resolves every required child id under
 * that root before it calls the private constructor. A missing child stops binding with a
 * NullPointerException that names the first absent id, so a returned object has every field set.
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

import com.belvetec.ang.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout for this
   * field, so it is the top of the layout rather than one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind passes only non-null
   * lookup results, which is what the NonNull annotations rest on.
   */
  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout navBuy;

  @NonNull
  public final LinearLayout navBuyChip;

  @NonNull
  public final ImageView navBuyIcon;

  @NonNull
  public final TextView navBuyLabel;

  @NonNull
  public final FrameLayout navHome;

  @NonNull
  public final LinearLayout navHomeChip;

  @NonNull
  public final ImageView navHomeIcon;

  @NonNull
  public final TextView navHomeLabel;

  @NonNull
  public final FrameLayout navMe;

  @NonNull
  public final LinearLayout navMeChip;

  @NonNull
  public final ImageView navMeIcon;

  @NonNull
  public final TextView navMeLabel;

  @NonNull
  public final FrameLayout navShare;

  @NonNull
  public final LinearLayout navShareChip;

  @NonNull
  public final ImageView navShareIcon;

  @NonNull
  public final TextView navShareLabel;

  /**
   * Private, so instances come only from bind after every argument has been checked; argument
   * order must match the call in bind, because neighbouring parameters share types and a swap
   * would still compile.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomNav,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout navBuy,
      @NonNull LinearLayout navBuyChip, @NonNull ImageView navBuyIcon,
      @NonNull TextView navBuyLabel, @NonNull FrameLayout navHome,
      @NonNull LinearLayout navHomeChip, @NonNull ImageView navHomeIcon,
      @NonNull TextView navHomeLabel, @NonNull FrameLayout navMe, @NonNull LinearLayout navMeChip,
      @NonNull ImageView navMeIcon, @NonNull TextView navMeLabel, @NonNull FrameLayout navShare,
      @NonNull LinearLayout navShareChip, @NonNull ImageView navShareIcon,
      @NonNull TextView navShareLabel) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.navBuy = navBuy;
    this.navBuyChip = navBuyChip;
    this.navBuyIcon = navBuyIcon;
    this.navBuyLabel = navBuyLabel;
    this.navHome = navHome;
    this.navHomeChip = navHomeChip;
    this.navHomeIcon = navHomeIcon;
    this.navHomeLabel = navHomeLabel;
    this.navMe = navMe;
    this.navMeChip = navMeChip;
    this.navMeIcon = navMeIcon;
    this.navMeLabel = navMeLabel;
    this.navShare = navShare;
    this.navShareChip = navShareChip;
    this.navShareIcon = navShareIcon;
    this.navShareLabel = navShareLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's own
   * layout attributes are not applied; use the three-argument form when the container is known.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the inflated root rather than the parent; a
    // given parent only shapes the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Children are checked in field order; if bottomNav and fragmentContainer exist but navBuy
    // does not, id holds R.id.navBuy at the break and later ids are never checked, even if they
    // are also absent.
    missingId: {
      id = R.id.bottomNav;
      // findChildViewById searches below rootView and yields null when no view matches, which is
      // the signal each check here uses.
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBuy;
      FrameLayout navBuy = ViewBindings.findChildViewById(rootView, id);
      if (navBuy == null) {
        break missingId;
      }

      id = R.id.navBuyChip;
      LinearLayout navBuyChip = ViewBindings.findChildViewById(rootView, id);
      if (navBuyChip == null) {
        break missingId;
      }

      id = R.id.navBuyIcon;
      ImageView navBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBuyIcon == null) {
        break missingId;
      }

      id = R.id.navBuyLabel;
      TextView navBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (navBuyLabel == null) {
        break missingId;
      }

      id = R.id.navHome;
      FrameLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.navHomeChip;
      LinearLayout navHomeChip = ViewBindings.findChildViewById(rootView, id);
      if (navHomeChip == null) {
        break missingId;
      }

      id = R.id.navHomeIcon;
      ImageView navHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (navHomeIcon == null) {
        break missingId;
      }

      id = R.id.navHomeLabel;
      TextView navHomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (navHomeLabel == null) {
        break missingId;
      }

      id = R.id.navMe;
      FrameLayout navMe = ViewBindings.findChildViewById(rootView, id);
      if (navMe == null) {
        break missingId;
      }

      id = R.id.navMeChip;
      LinearLayout navMeChip = ViewBindings.findChildViewById(rootView, id);
      if (navMeChip == null) {
        break missingId;
      }

      id = R.id.navMeIcon;
      ImageView navMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (navMeIcon == null) {
        break missingId;
      }

      id = R.id.navMeLabel;
      TextView navMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (navMeLabel == null) {
        break missingId;
      }

      id = R.id.navShare;
      FrameLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.navShareChip;
      LinearLayout navShareChip = ViewBindings.findChildViewById(rootView, id);
      if (navShareChip == null) {
        break missingId;
      }

      id = R.id.navShareIcon;
      ImageView navShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (navShareIcon == null) {
        break missingId;
      }

      id = R.id.navShareLabel;
      TextView navShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (navShareLabel == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNav, fragmentContainer,
          navBuy, navBuyChip, navBuyIcon, navBuyLabel, navHome, navHomeChip, navHomeIcon,
          navHomeLabel, navMe, navMeChip, navMeIcon, navMeLabel, navShare, navShareChip,
          navShareIcon, navShareLabel);
    }
    // Turns the numeric id into its full resource name, read through rootView's resources, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
