/*
 * View binding for the recently viewed events card, whose root is itself a CardView holding one
 * RecyclerView. Callers either inflate the layout through one of the inflate overloads or wrap an
 * existing view with bind. Both paths end in bind, which looks up the child by ID and fails fast
 * if it is absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CardRecentlyViewedEventsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewRecentlyViewedEvents;

  @NonNull
  public final RecyclerView recentRecyclerView;

  private CardRecentlyViewedEventsBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewRecentlyViewedEvents, @NonNull RecyclerView recentRecyclerView) {
    this.rootView = rootView;
    this.cardViewRecentlyViewedEvents = cardViewRecentlyViewedEvents;
    this.recentRecyclerView = recentRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecentlyViewedEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRecentlyViewedEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so the layout params still come from parent,
    // then adds the view by hand. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.card_recently_viewed_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRecentlyViewedEventsBinding bind(@NonNull View rootView) {
    // The root view is the card itself, so the same object fills both rootView and
    // cardViewRecentlyViewedEvents.
    CardView cardViewRecentlyViewedEvents = (CardView) rootView;

    int id = R.id.recent_recycler_view;
    RecyclerView recentRecyclerView = ViewBindings.findChildViewById(rootView, id);
    // A layout without recent_recycler_view ends here with a NullPointerException naming the full
    // resource name of the missing ID.
    if (recentRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CardRecentlyViewedEventsBinding((CardView) rootView, cardViewRecentlyViewedEvents,
        recentRecyclerView);
  }
}
