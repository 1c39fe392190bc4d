/*
 * Binds the sessions screen's layout to typed fields. The layout's root is a NestedScrollView
 * holding a ComposeView and a RecyclerView. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each child by id and either returns a binding holding all of them or
 * throws, naming the first id it could not find. No state is kept beyond these view references.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentSessionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as NestedScrollView
   * rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView championshipComposeView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSessionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView championshipComposeView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.championshipComposeView = championshipComposeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is done by hand
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // exception names that view: if the compose view is found but the recycler view is not, the
    // message names recycler_view.
    missingId: {
      id = R.id.championship_compose_view;
      ComposeView championshipComposeView = ViewBindings.findChildViewById(rootView, id);
      if (championshipComposeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a NestedScrollView.
      return new FragmentSessionsBinding((NestedScrollView) rootView, championshipComposeView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
