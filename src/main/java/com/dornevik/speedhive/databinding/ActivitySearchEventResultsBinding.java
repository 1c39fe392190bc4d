/*
 * Declares the data-binding class for the event results search screen: public fields for the
 * layout's views, a bindable view model slot, and static factories. Every inflate overload
 * resolves to ViewDataBinding.inflateInternal with the activity_search_event_results layout, and
 * every bind overload to ViewDataBinding.bind, so the concrete instance is created by the data
 * binding library rather than here. setViewModel is abstract; the implementing subclass stores the
 * model in mViewModel and schedules a rebind, while getViewModel only reads that field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.search.SearchEventResultsViewModel;
import com.dornevik.speedhive.views.EventFilterButton;

public abstract class ActivitySearchEventResultsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EventFilterButton countryFilterButton;

  @NonNull
  public final EventFilterButton dateFilterButton;

  @NonNull
  public final LinearLayout filterContainer;

  /**
   * The included error layout is exposed as its own binding object rather than as a View, so its
   * views are reached through this field.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final EventFilterButton sportFilterButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SearchEventResultsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 2, one for the included error view and one for the view model.
   */
  protected ActivitySearchEventResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinatorLayout,
      EventFilterButton countryFilterButton, EventFilterButton dateFilterButton,
      LinearLayout filterContainer, GenericErrorViewBinding genericErrorView,
      RecyclerView recyclerView, androidx.appcompat.widget.SearchView searchView,
      View separatorView, EventFilterButton sportFilterButton, TabLayout tabLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.countryFilterButton = countryFilterButton;
    this.dateFilterButton = dateFilterButton;
    this.filterContainer = filterContainer;
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.separatorView = separatorView;
    this.sportFilterButton = sportFilterButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model in mViewModel so that getViewModel returns it.
   */
  public abstract void setViewModel(@Nullable SearchEventResultsViewModel viewModel);

  @Nullable
  public SearchEventResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root according to attachToRoot and returns the
    // binding mapped to this layout; the type argument fixes the return type without a cast.
    return ViewDataBinding.<ActivitySearchEventResultsBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.activity_search_event_results, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchEventResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<ActivitySearchEventResultsBinding>inflateInternal(inflater, com.dornevik.speedhive.R.layout.activity_search_event_results, null, false, component);
  }

  public static ActivitySearchEventResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchEventResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id and returns it as
    // ViewDataBinding, hence the cast.
    return (ActivitySearchEventResultsBinding)bind(component, view, com.dornevik.speedhive.R.layout.activity_search_event_results);
  }
}
