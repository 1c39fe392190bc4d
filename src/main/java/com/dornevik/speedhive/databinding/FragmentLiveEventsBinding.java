/*
 * Declares the typed views and the bindable view-model slot for the live events layout, plus
 * static factories that inflate or bind that layout through the data binding library. Every
 * factory ends in a ViewDataBinding helper given this layout's id, which returns the concrete
 * subclass for that layout with its views already resolved. FragmentLiveEventsBindingImpl
 * implements setViewModel, observes the model and turns its state into visibility, refresh and
 * list updates. Callers set a view model after inflating; until they do, getViewModel returns null
 * and the views show their logged-out state.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.events.LiveEventsViewModel;
import com.dornevik.speedhive.views.EventFilterButton;

/**
 * Abstract so the subclass can supply setViewModel and the rebind logic, while callers depend only
 * on this type.
 */
public abstract class FragmentLiveEventsBinding extends ViewDataBinding {
  @NonNull
  public final EventFilterButton countryFilterButton;

  @NonNull
  public final EventFilterButton dateFilterButton;

  @NonNull
  public final LinearLayout filterContainer;

  /**
   * A nested binding for an included layout, not a View; reach the error widgets through its own
   * fields.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final ImageView liveTimingLoginBg;

  @NonNull
  public final NestedScrollView liveTimingLoginView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button resultsLoginButton;

  @NonNull
  public final TextView resultsMessage;

  /**
   * Typed as a plain View because only its generic view behaviour is needed.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final EventFilterButton sportFilterButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected LiveEventsViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass passes 2 as
   * _localFieldCount: one slot for the included error binding and one for the view model.
   */
  protected FragmentLiveEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EventFilterButton countryFilterButton, EventFilterButton dateFilterButton,
      LinearLayout filterContainer, GenericErrorViewBinding genericErrorView,
      ImageView liveTimingLoginBg, NestedScrollView liveTimingLoginView, RecyclerView recyclerView,
      Button resultsLoginButton, TextView resultsMessage, View separatorView, Button signupButton,
      EventFilterButton sportFilterButton, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryFilterButton = countryFilterButton;
    this.dateFilterButton = dateFilterButton;
    this.filterContainer = filterContainer;
    this.genericErrorView = genericErrorView;
    this.liveTimingLoginBg = liveTimingLoginBg;
    this.liveTimingLoginView = liveTimingLoginView;
    this.recyclerView = recyclerView;
    this.resultsLoginButton = resultsLoginButton;
    this.resultsMessage = resultsMessage;
    this.separatorView = separatorView;
    this.signupButton = signupButton;
    this.sportFilterButton = sportFilterButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The subclass stores the model, starts observing it and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LiveEventsViewModel viewModel);

  @Nullable
  public LiveEventsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. The parent is used for layout params and is
    // attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which subclass inflateInternal returns.
    return ViewDataBinding.<FragmentLiveEventsBinding>inflateInternal(inflater, R.layout.fragment_live_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root gets no container layout params here.
    return ViewDataBinding.<FragmentLiveEventsBinding>inflateInternal(inflater, R.layout.fragment_live_events, null, false, component);
  }

  public static FragmentLiveEventsBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_live_events, since that
    // layout id selects the binding class.
    return (FragmentLiveEventsBinding) bind(component, view, R.layout.fragment_live_events);
  }
}
