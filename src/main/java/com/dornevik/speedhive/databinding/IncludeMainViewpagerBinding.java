package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;

/**
 * A view binding class for the layout {@code include_main_viewpager.xml}.
 */
public final class IncludeMainViewpagerBinding {
  /**
   * The root view of this binding, a {@link CoordinatorLayout}.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The binding field for the {@code appBar} view.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The main content view; this is the root view itself.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * The binding field for the {@code searchView} view.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * The binding field for the {@code tabs} view.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * The binding field for the {@code toolbar} view.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The binding field for the {@code viewpager} view.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Returns the same object as getRootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  private IncludeMainViewpagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout mainContent,
      @NonNull SearchView searchView, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.mainContent = mainContent;
    this.searchView = searchView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  /**
   * Gets the root view of this binding.
   *
   * @return The root view of this binding.
   */
  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link IncludeMainViewpagerBinding}.
   *
   * <p>This version of the method {@code inflate} simply
   * calls {@code inflate(layoutInflater, null, false)}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate views in the
   *     layout.
   *
   * @return a new instance of {@link IncludeMainViewpagerBinding}
   */
  @NonNull
  public static IncludeMainViewpagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates a new instance of {@link IncludeMainViewpagerBinding}.
   *
   * <p>This method will execute the
   * {@link LayoutInflater#inflate(int,ViewGroup,boolean)} method of the
   * specified {@link LayoutInflater} with a given resource id of
   * {@code include_main_viewpager.xml}.</p>
   *
   * @param layoutInflater
   *     The {@link LayoutInflater} used to inflate the layout.
   * @param parent
   *     This value can be null.
   *
   * @param attachToParent
   *     If true, the inflated layout is added to the parent.
   * @return a new instance of {@link IncludeMainViewpagerBinding}
   */
  @NonNull
  public static IncludeMainViewpagerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the CoordinatorLayout root itself.
    View root = layoutInflater.inflate(R.layout.include_main_viewpager, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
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
   *   <li>{@code appBar}</li>
   *   <li>{@code searchView}</li>
   *   <li>{@code tabs}</li>
   *   <li>{@code toolbar}</li>
   *   <li>{@code viewpager}</li>
   * </ul>
   *
   * @param rootView
   *     The root view to bind to.
   *
   * @return a new instance of {@link IncludeMainViewpagerBinding}
   *
   * @throws NullPointerException
   *     Thrown if a required view could not be found. The exception
   *     message names the missing view's ID.
   */
  @NonNull
  public static IncludeMainViewpagerBinding bind(@NonNull View rootView) {
    // Keeps the last ID looked up so the exception can name the missing view.
    int id;
    // The first view that is not found ends the lookups. Views after it are not checked.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // mainContent is the root itself, so it needs no lookup and cannot be missing. id is left
      // unchanged here. A root that is not a CoordinatorLayout throws ClassCastException at this
      // point, before the remaining lookups run.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and mainContent are passed the same object.
      return new IncludeMainViewpagerBinding((CoordinatorLayout) rootView, appBar, mainContent,
          searchView, tabs, toolbar, viewpager);
    }
    // The resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
