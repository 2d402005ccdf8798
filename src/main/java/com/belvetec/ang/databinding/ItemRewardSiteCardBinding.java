/*
 * Binds the item_reward_site_card layout, a FrameLayout root containing an ImageView and three
 * TextViews. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * existing root to bind. bind looks up ivSiteIcon, tvCopyLink, tvSiteContent and tvSiteName in
 * turn, breaks out at the first one that is absent, and throws a NullPointerException with that
 * ID's resource name.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ItemRewardSiteCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSiteIcon;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvSiteContent;

  @NonNull
  public final TextView tvSiteName;

  private ItemRewardSiteCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSiteIcon,
      @NonNull TextView tvCopyLink, @NonNull TextView tvSiteContent, @NonNull TextView tvSiteName) {
    this.rootView = rootView;
    this.ivSiteIcon = ivSiteIcon;
    this.tvCopyLink = tvCopyLink;
    this.tvSiteContent = tvSiteContent;
    this.tvSiteName = tvSiteName;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so container methods are available
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardSiteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardSiteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reward_site_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardSiteCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in this order only, and when several views are missing the message names
      // just the first; for example, it names ivSiteIcon even if tvSiteName is also absent.
      id = R.id.ivSiteIcon;
      ImageView ivSiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteIcon == null) {
        break missingId;
      }

      id = R.id.tvCopyLink;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tvSiteContent;
      TextView tvSiteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteContent == null) {
        break missingId;
      }

      id = R.id.tvSiteName;
      TextView tvSiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only once
      // all four children are found.
      return new ItemRewardSiteCardBinding((FrameLayout) rootView, ivSiteIcon, tvCopyLink,
          tvSiteContent, tvSiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
