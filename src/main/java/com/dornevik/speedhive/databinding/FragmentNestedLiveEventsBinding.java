/*
 * Holds typed references to the views of the fragment_nested_live_events layout: a
 * CoordinatorLayout root, two card views, two relative layouts, a header and two included
 * dividers. inflate builds the layout and passes its root to bind. bind finds each view by id,
 * wraps both dividers in ListViewDividerBinding, and throws with the resource name of the first id
 * it cannot find.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dornevik.speedhive.R;

public final class FragmentNestedLiveEventsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewLiveEvents;

  @NonNull
  public final CardView cardViewLiveSessions;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final RelativeLayout liveSessionsFragment;

  @NonNull
  public final ListViewDividerBinding separator1;

  @NonNull
  public final ListViewDividerBinding separator2;

  private FragmentNestedLiveEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewLiveEvents, @NonNull CardView cardViewLiveSessions,
      @NonNull RelativeLayout fragmentContainer, @NonNull ConstraintLayout header,
      @NonNull RelativeLayout liveSessionsFragment, @NonNull ListViewDividerBinding separator1,
      @NonNull ListViewDividerBinding separator2) {
    this.rootView = rootView;
    this.cardViewLiveEvents = cardViewLiveEvents;
    this.cardViewLiveSessions = cardViewLiveSessions;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.liveSessionsFragment = liveSessionsFragment;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedLiveEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater would otherwise return the parent
    // instead of the layout's own root and bind would search the wrong view; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_nested_live_events, parent, false);
    if (attachToParent) {
      // attachToParent set to true therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedLiveEventsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves the labeled block and skips the return, so control reaches the error path
    // with id holding the failed lookup. The lookups run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.cardViewLiveEvents;
      CardView cardViewLiveEvents = rootView.findViewById(id);
      if (cardViewLiveEvents == null) {
        break missingId;
      }

      id = R.id.cardViewLiveSessions;
      CardView cardViewLiveSessions = rootView.findViewById(id);
      if (cardViewLiveSessions == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      RelativeLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.liveSessionsFragment;
      RelativeLayout liveSessionsFragment = rootView.findViewById(id);
      if (liveSessionsFragment == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }
      // The divider is found as a plain View and only then wrapped in its own binding.
      ListViewDividerBinding binding_separator1 = ListViewDividerBinding.bind(separator1);

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }
      ListViewDividerBinding binding_separator2 = ListViewDividerBinding.bind(separator2);

      // The root is cast to CoordinatorLayout, so bind needs a root view of that type.
      return new FragmentNestedLiveEventsBinding((CoordinatorLayout) rootView, cardViewLiveEvents,
          cardViewLiveSessions, fragmentContainer, header, liveSessionsFragment,
          binding_separator1, binding_separator2);
    }
    // For example, if header is missing, id is R.id.header and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
