/*
 * Binds the activity_team layout: a FrameLayout root, a back button frame, an empty-state text, a
 * content LinearLayout and a RecyclerView. inflate builds R.layout.activity_team and hands the
 * tree to bind, which finds each child by id in turn and builds the binding only when all are
 * present. A missing child ends in a NullPointerException carrying that child's resource name.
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

public final class ActivityTeamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout teamContent;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final FrameLayout teamRoot;

  private ActivityTeamBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView emptyText, @NonNull LinearLayout teamContent,
      @NonNull RecyclerView teamList, @NonNull FrameLayout teamRoot) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyText = emptyText;
    this.teamContent = teamContent;
    this.teamList = teamList;
    this.teamRoot = teamRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the layout params;
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves the id of the first absent view; for
    // example, a missing teamList leaves R.id.teamList.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.teamContent;
      LinearLayout teamContent = ViewBindings.findChildViewById(rootView, id);
      if (teamContent == null) {
        break missingId;
      }

      id = R.id.teamList;
      // The result is cast to RecyclerView on assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view message.
      RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      // The root itself serves as teamRoot and is not searched for, so teamRoot, rootView and
      // getRoot() all refer to one object.
      FrameLayout teamRoot = (FrameLayout) rootView;

      // Arguments are positional and must match the constructor order, with the root appearing
      // twice.
      return new ActivityTeamBinding((FrameLayout) rootView, btnBack, emptyText, teamContent,
          teamList, teamRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
