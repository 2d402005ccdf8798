/*
 * Binds the activity_question layout. The inflate overloads build the tree and pass its root to
 * bind, which finds the back button, content layout, top bar, RecyclerView and title by id. It
 * throws a NullPointerException naming the first of these that is missing. The root itself is
 * exposed twice, through getRoot and as questionRoot.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout questionContent;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of a child lookup.
   */
  @NonNull
  public final FrameLayout questionRoot;

  @NonNull
  public final RelativeLayout questionTopBar;

  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final TextView tvTitle;

  private ActivityQuestionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout questionContent, @NonNull FrameLayout questionRoot,
      @NonNull RelativeLayout questionTopBar, @NonNull RecyclerView recyclerQuestions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.questionContent = questionContent;
    this.questionRoot = questionRoot;
    this.questionTopBar = questionTopBar;
    this.recyclerQuestions = recyclerQuestions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root is returned, while passing parent still gives it layout
    // params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in the order btnBack, questionContent, questionTopBar, recyclerQuestions,
    // tvTitle, so when several are missing only the earliest is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.questionContent;
      LinearLayout questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      // No lookup is done for the root; it is cast directly. A root that is not a FrameLayout
      // throws ClassCastException here, before the last three children are checked.
      FrameLayout questionRoot = (FrameLayout) rootView;

      id = R.id.questionTopBar;
      RelativeLayout questionTopBar = ViewBindings.findChildViewById(rootView, id);
      if (questionTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityQuestionBinding((FrameLayout) rootView, btnBack, questionContent,
          questionRoot, questionTopBar, recyclerQuestions, tvTitle);
    }
    // Reached only after a break; resolves the failing id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
