/*
 * Holds typed references to the views of the card_achievements layout: a CardView root with a
 * badge frame, the badge's background image, a title and a button. A caller gets an instance from
 * inflate, which builds the layout and may add it to a parent, or from bind on a root that is
 * already inflated, and both paths end in bind. bind looks up each required child by id in a fixed
 * order. At the first child it cannot find, it throws a NullPointerException naming that id, so a
 * binding is built only when every child exists.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CardAchievementsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout badge;

  @NonNull
  public final ImageView badgeBg;

  @NonNull
  public final CardView cardAchievements;

  @NonNull
  public final TextView myAchievementsTitle;

  @NonNull
  public final Button viewAllAchievements;

  private CardAchievementsBinding(@NonNull CardView rootView, @NonNull FrameLayout badge,
      @NonNull ImageView badgeBg, @NonNull CardView cardAchievements,
      @NonNull TextView myAchievementsTitle, @NonNull Button viewAllAchievements) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeBg = badgeBg;
    this.cardAchievements = cardAchievements;
    this.myAchievementsTitle = myAchievementsTitle;
    this.viewAllAchievements = viewAllAchievements;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // done separately below. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.card_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAchievementsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.badge;
      FrameLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeBg;
      ImageView badgeBg = ViewBindings.findChildViewById(rootView, id);
      if (badgeBg == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed. A root that is not a CardView fails
      // here with a ClassCastException instead of the missing-view message.
      CardView cardAchievements = (CardView) rootView;

      id = R.id.myAchievementsTitle;
      TextView myAchievementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myAchievementsTitle == null) {
        break missingId;
      }

      id = R.id.viewAllAchievements;
      Button viewAllAchievements = ViewBindings.findChildViewById(rootView, id);
      if (viewAllAchievements == null) {
        break missingId;
      }

      return new CardAchievementsBinding((CardView) rootView, badge, badgeBg, cardAchievements,
          myAchievementsTitle, viewAllAchievements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
