/*
 * Binds the item_me_question layout, whose only view is a TextView root; bind rejects null and
 * then stores that root twice, as rootView and as questionText.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetec.ang.R;

public final class ItemMeQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same instance that getRoot returns, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final TextView questionText;

  private ItemMeQuestionBinding(@NonNull TextView rootView, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeQuestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken by cast rather than by lookup because the root itself carries this view; a root of
    // another type throws ClassCastException.
    TextView questionText = (TextView) rootView;

    return new ItemMeQuestionBinding((TextView) rootView, questionText);
  }
}
