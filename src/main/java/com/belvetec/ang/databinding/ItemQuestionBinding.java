/*
 * Binds the item_question layout, a LinearLayout root that holds a title row, an arrow image, a
 * content box and two TextViews. bind searches beneath the root for contentBox, ivArrow,
 * titleItem, tvContent and tvTitle and throws naming the first one missing. questionCard is not
 * searched for; it is the root itself, so it and getRoot refer to one object.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Shares its instance with rootView.
   */
  @NonNull
  public final LinearLayout questionCard;

  @NonNull
  public final LinearLayout titleItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBox,
      @NonNull ImageView ivArrow, @NonNull LinearLayout questionCard,
      @NonNull LinearLayout titleItem, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.ivArrow = ivArrow;
    this.questionCard = questionCard;
    this.titleItem = titleItem;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentBox;
      // A descendant carrying this ID whose class is not LinearLayout throws ClassCastException on
      // assignment rather than breaking out.
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is taken by cast because the descendant search skips the root. This cast runs
      // before titleItem is searched, so a root of the wrong type fails here even if later IDs are
      // also absent.
      LinearLayout questionCard = (LinearLayout) rootView;

      id = R.id.titleItem;
      LinearLayout titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemQuestionBinding((LinearLayout) rootView, contentBox, ivArrow, questionCard,
          titleItem, tvContent, tvTitle);
    }
    // Reached only through a break, with id holding the last ID assigned, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
