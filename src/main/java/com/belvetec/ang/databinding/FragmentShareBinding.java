/*
 * Binds the share layout's views into one object of final, typed references, so callers reach its
 * buttons, cards, list and tip texts without their own lookups. Both inflate overloads turn the
 * layout into a view tree and pass it to bind, which resolves each child by id and fails on the
 * first one absent; bind also works on a tree inflated elsewhere.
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

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnShareNow;

  @NonNull
  public final FrameLayout btnSignNow;

  @NonNull
  public final RecyclerView rvHotSites;

  @NonNull
  public final FrameLayout shareCard;

  @NonNull
  public final LinearLayout shareContent;

  @NonNull
  public final FrameLayout shareRoot;

  @NonNull
  public final FrameLayout signCard;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvSignTip;

  private FragmentShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnShareNow,
      @NonNull FrameLayout btnSignNow, @NonNull RecyclerView rvHotSites,
      @NonNull FrameLayout shareCard, @NonNull LinearLayout shareContent,
      @NonNull FrameLayout shareRoot, @NonNull FrameLayout signCard, @NonNull TextView tvShareTip,
      @NonNull TextView tvSignTip) {
    this.rootView = rootView;
    this.btnShareNow = btnShareNow;
    this.btnSignNow = btnSignNow;
    this.rvHotSites = rvHotSites;
    this.shareCard = shareCard;
    this.shareContent = shareContent;
    this.shareRoot = shareRoot;
    this.signCard = signCard;
    this.tvShareTip = tvShareTip;
    this.tvSignTip = tvSignTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it names the first missing view: if
    // btnShareNow is found but btnSignNow is not, the message names btnSignNow and the later views
    // are not searched.
    missingId: {
      id = R.id.btnShareNow;
      FrameLayout btnShareNow = ViewBindings.findChildViewById(rootView, id);
      if (btnShareNow == null) {
        break missingId;
      }

      id = R.id.btnSignNow;
      FrameLayout btnSignNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignNow == null) {
        break missingId;
      }

      id = R.id.rvHotSites;
      RecyclerView rvHotSites = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSites == null) {
        break missingId;
      }

      id = R.id.shareCard;
      FrameLayout shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = R.id.shareContent;
      LinearLayout shareContent = ViewBindings.findChildViewById(rootView, id);
      if (shareContent == null) {
        break missingId;
      }

      // shareRoot is the root itself, not a child lookup, so it cannot be missing; rootView must
      // be a FrameLayout or this cast throws ClassCastException.
      FrameLayout shareRoot = (FrameLayout) rootView;

      id = R.id.signCard;
      FrameLayout signCard = ViewBindings.findChildViewById(rootView, id);
      if (signCard == null) {
        break missingId;
      }

      id = R.id.tvShareTip;
      TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tvSignTip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      // shareRoot and the root passed first are the same object, so getRoot and shareRoot return
      // one view.
      return new FragmentShareBinding((FrameLayout) rootView, btnShareNow, btnSignNow, rvHotSites,
          shareCard, shareContent, shareRoot, signCard, tvShareTip, tvSignTip);
    }
    // Reached only by a break; the missing id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
