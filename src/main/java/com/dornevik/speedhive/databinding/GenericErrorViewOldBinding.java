package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.ErrorView;

/**
 * A view binding class for the layout {@code generic_error_view_old.xml}.
 */
public final class GenericErrorViewOldBinding {
  /**
   * The root view of this binding, a {@link RelativeLayout}.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding field for the {@code error_view} view.
   */
  @NonNull
  public final ErrorView errorView;

  /**
   * The binding field for the {@code progress_bar} view.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Returns the same object as getRootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private GenericErrorViewOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorView errorView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  /**
   * Gets the root view of this binding.
   *
   * @return The root view of this binding.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link GenericErrorViewOldBinding}.
   *
   * <p>This version of the method {@code inflate} simply
   * calls {@code inflate(layoutInflater, null, false)}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate views in the
   *     layout.
   *
   * @return a new instance of {@link GenericErrorViewOldBinding}
   */
  @NonNull
  public static GenericErrorViewOldBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new instance of {@link GenericErrorViewOldBinding}.
   *
   * <p>This method will execute the
   * {@link LayoutInflater#inflate(int,ViewGroup,boolean)} method of the
   * specified {@link LayoutInflater} with a given resource id of
   * {@code generic_error_view_old.xml}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate the layout.
   * @param parent
   *     This value can be null.
   *
   * @param attachToParent
   *     If true, the inflated layout is added to the parent.
   * @return a new instance of {@link GenericErrorViewOldBinding}
   */
  @NonNull
  public static GenericErrorViewOldBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand. bind therefore always receives
    // the inflated layout root, never the parent. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = layoutInflater.inflate(R.layout.generic_error_view_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified view to a new instance of
   * this class.
   *
   * <p>This method uses the following lookup ID to resolve
   * the different view fields of
   * this class:</p>
   * <ul>
   *   <li>{@code error_view}</li>
   *   <li>{@code progress_bar}</li>
   * </ul>
   *
   * @param rootView
   *     The root view to bind to.
   *
   * @return a new instance of {@link GenericErrorViewOldBinding}
   *
   * @throws NullPointerException
   *     Thrown if a required view could not be found. The exception
   *     message names the missing view's ID.
   */
  @NonNull
  public static GenericErrorViewOldBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so the exception names the first view that was not
    // found.
    int id;
    // Lookups run in order, and the first missing view breaks out to the error path. Later views
    // are not checked.
    missingId: {
      id = R.id.error_view;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GenericErrorViewOldBinding((RelativeLayout) rootView, errorView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
