/*
 * Declares the base binding for a header row with a title and a ToggleButton. It holds both views
 * and the current HeaderToggleItemViewModel, while its subclass implements setViewModel. Static
 * inflate and bind methods create or attach the binding for the item_header_live_stats_toggle
 * layout. The overloads without a component delegate to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.info.HeaderToggleItemViewModel;

public abstract class ItemHeaderLiveStatsToggleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The subclass writes the checked state into this button and also listens to it, so user changes
   * are pushed back to the view model.
   */
  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  protected HeaderToggleItemViewModel mViewModel;

  protected ItemHeaderLiveStatsToggleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, ToggleButton toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.toggleButton = toggleButton;
  }

  public abstract void setViewModel(@Nullable HeaderToggleItemViewModel viewModel);

  @Nullable
  public HeaderToggleItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false and a non-null root, the parent only supplies layout params and the
   * row is not added to it.
   */
  @NonNull
  public static ItemHeaderLiveStatsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderLiveStatsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderLiveStatsToggleBinding>inflateInternal(inflater, R.layout.item_header_live_stats_toggle, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller adds the returned root.
   */
  @NonNull
  public static ItemHeaderLiveStatsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderLiveStatsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderLiveStatsToggleBinding>inflateInternal(inflater, R.layout.item_header_live_stats_toggle, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout and casts the result to this type.
   */
  public static ItemHeaderLiveStatsToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderLiveStatsToggleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHeaderLiveStatsToggleBinding)bind(component, view, R.layout.item_header_live_stats_toggle);
  }
}
