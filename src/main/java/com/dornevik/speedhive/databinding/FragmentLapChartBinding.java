/*
 * Declares the views of the lap chart layout and the LapChartViewModel that a binding holds. It
 * also offers static inflate and bind entry points, each resolving through the fragment_lap_chart
 * layout id. A subclass supplies the views once through the constructor and implements
 * setViewModel. getViewModel only returns what that setter stored. Overloads without a component
 * argument pass the default DataBindingComponent to the ones that take it.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.lapchart.LapChartViewModel;

public abstract class FragmentLapChartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The divider is exposed as a binding of its own rather than as a plain view, so its views are
   * reached through this object.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Backing field for getViewModel. Only the subclass's setViewModel writes it, so it stays null
   * until that is called.
   */
  @Bindable
  protected LapChartViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. The view arguments
   * are stored exactly as passed, with no checks.
   */
  protected FragmentLapChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, GenericErrorViewBinding genericErrorView,
      RecyclerView recyclerView, ListViewDividerBinding separator, TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable LapChartViewModel viewModel);

  @Nullable
  public LapChartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_lap_chart under root, attaching only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<FragmentLapChartBinding>inflateInternal(inflater, R.layout.fragment_lap_chart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLapChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams. The caller
    // must attach the returned root itself.
    return ViewDataBinding.<FragmentLapChartBinding>inflateInternal(inflater, R.layout.fragment_lap_chart, null, false, component);
  }

  public static FragmentLapChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLapChartBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library builds for the view. The view is expected to be the root
    // of a fragment_lap_chart inflation.
    return (FragmentLapChartBinding)bind(component, view, R.layout.fragment_lap_chart);
  }
}
