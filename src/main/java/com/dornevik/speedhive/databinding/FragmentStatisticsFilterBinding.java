/*
 * Binds the statistics filter layout to typed fields. The layout is a ConstraintLayout holding a
 * done button, a NumberPicker, a Space and a title. inflate builds the view tree and bind looks up
 * each child by id in a fixed order. bind returns the binding only when all four are found and
 * otherwise throws, naming the first missing id. No state is kept beyond the view references.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentStatisticsFilterBinding implements ViewBinding {
  /**
   * Private so getRoot can hand it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final NumberPicker filter;

  /**
   * bind still requires this view: without a view with the space id, no binding is built.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  private FragmentStatisticsFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button done,
      @NonNull NumberPicker filter, @NonNull Space space, @NonNull TextView title) {
    this.rootView = rootView;
    this.done = done;
    this.filter = filter;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_statistics_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run done, filter, space, title. With done and filter found but space missing, id
    // still holds the space id when the block breaks, so the error names space.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.filter;
      NumberPicker filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentStatisticsFilterBinding((ConstraintLayout) rootView, done, filter, space,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/entry form of the missing id for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
