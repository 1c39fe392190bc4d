/*
 * Holds direct references to the seven required views of the transponder number validation screen.
 * inflate inflates activity_validate_transponder_number and hands the root to bind. bind checks
 * each view by id in a fixed order and either returns a fully populated binding or throws, naming
 * the first missing view. No field can be null once the binding is built, and the root must be a
 * CoordinatorLayout for the final cast.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;

public final class ActivityValidateTransponderNumberBinding implements ViewBinding {
  /**
   * Root view; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView connectionErrorText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button next;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatEditText transponderNumber;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private ActivityValidateTransponderNumberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView connectionErrorText,
      @NonNull TextView errorText, @NonNull Button next, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull AppCompatEditText transponderNumber) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.connectionErrorText = connectionErrorText;
    this.errorText = errorText;
    this.next = next;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.transponderNumber = transponderNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidateTransponderNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidateTransponderNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; attaching is done by addView,
    // so bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.activity_validate_transponder_number, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidateTransponderNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks follow field order; for example, with appBar and connection_error_text present
    // but error_text absent, id is left as R.id.error_text.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.connection_error_text;
      TextView connectionErrorText = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transponderNumber;
      AppCompatEditText transponderNumber = ViewBindings.findChildViewById(rootView, id);
      if (transponderNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityValidateTransponderNumberBinding((CoordinatorLayout) rootView, appBar,
          connectionErrorText, errorText, next, progressBar, toolbar, transponderNumber);
    }
    // Converts the id to its resource name for the exception text; the exception is thrown as a
    // NullPointerException because a required view resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
