/*
 * Binds the card_statistics layout: a CardView holding a title, a view-all button, and three
 * title/value text pairs for the left, middle and right columns, separated by two included
 * dividers. inflate creates the layout, attaches it to a parent when asked, and passes the root to
 * bind, which can also be used on its own. bind takes the root as the card, then looks up each
 * child by id in field order, wrapping both separators in ListViewDividerBinding objects. The
 * first id it cannot find ends the search with a NullPointerException naming that id.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CardStatisticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardStatistics;

  /**
   * The left and right separators are separate ListViewDividerBinding instances, one for each
   * included divider.
   */
  @NonNull
  public final ListViewDividerBinding leftSeparator;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final TextView middleValue;

  @NonNull
  public final TextView myStatisticsTitle;

  @NonNull
  public final ListViewDividerBinding rightSeparator;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final Button viewAllStatistics;

  private CardStatisticsBinding(@NonNull CardView rootView, @NonNull CardView cardStatistics,
      @NonNull ListViewDividerBinding leftSeparator, @NonNull TextView leftTitle,
      @NonNull TextView leftValue, @NonNull TextView middleTitle, @NonNull TextView middleValue,
      @NonNull TextView myStatisticsTitle, @NonNull ListViewDividerBinding rightSeparator,
      @NonNull TextView rightTitle, @NonNull TextView rightValue,
      @NonNull Button viewAllStatistics) {
    this.rootView = rootView;
    this.cardStatistics = cardStatistics;
    this.leftSeparator = leftSeparator;
    this.leftTitle = leftTitle;
    this.leftValue = leftValue;
    this.middleTitle = middleTitle;
    this.middleValue = middleValue;
    this.myStatisticsTitle = myStatisticsTitle;
    this.rightSeparator = rightSeparator;
    this.rightTitle = rightTitle;
    this.rightValue = rightValue;
    this.viewAllStatistics = viewAllStatistics;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a detached instance; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent. addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatisticsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a CardView fails with a
      // ClassCastException before any id is searched.
      CardView cardStatistics = (CardView) rootView;

      id = R.id.leftSeparator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }
      // The separator is bound at once, so it is wrapped before the later lookups run;
      // rightSeparator below is handled the same way.
      ListViewDividerBinding leftSeparatorBinding = ListViewDividerBinding.bind(leftSeparator);

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.middleTitle;
      TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      id = R.id.middleValue;
      TextView middleValue = ViewBindings.findChildViewById(rootView, id);
      if (middleValue == null) {
        break missingId;
      }

      id = R.id.myStatisticsTitle;
      TextView myStatisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myStatisticsTitle == null) {
        break missingId;
      }

      id = R.id.rightSeparator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }
      ListViewDividerBinding rightSeparatorBinding = ListViewDividerBinding.bind(rightSeparator);

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.viewAllStatistics;
      Button viewAllStatistics = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStatistics == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cardStatistics, so both
      // fields refer to the same CardView.
      return new CardStatisticsBinding((CardView) rootView, cardStatistics, leftSeparatorBinding,
          leftTitle, leftValue, middleTitle, middleValue, myStatisticsTitle, rightSeparatorBinding,
          rightTitle, rightValue, viewAllStatistics);
    }
    // This is reached only through a break. For example, a layout without middleValue passes four
    // lookups and then throws with middleValue's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
