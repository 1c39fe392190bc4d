/*
 * Declares the typed view handles and the view-model slot for the timeline row, plus static
 * factories that produce them. Callers get an instance from inflate, which builds the row from
 * R.layout.item_timeline, or from bind, which attaches to a row that is already inflated. Both
 * paths go through the data binding library, which picks the concrete subclass. The view model is
 * then supplied through setViewModel, and getViewModel returns whatever the subclass last stored
 * in mViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.timeline.TimelineItemViewModel;

public abstract class ItemTimelineBinding extends ViewDataBinding {
  public final Guideline center;

  public final TextView name;

  /**
   * Binding of the included divider layout. The subclass passes null when that view is absent from
   * the row, so callers must check it before use.
   */
  public final ListViewDividerBinding separator;

  public final TextView subName;

  /**
   * Only the subclass's setViewModel writes this field. It stays null until a model is set.
   */
  protected TimelineItemViewModel mViewModel;

  protected ItemTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView name, ListViewDividerBinding separator, TextView subName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.name = name;
    this.separator = separator;
    this.subName = subName;
  }

  public abstract void setViewModel(TimelineItemViewModel viewModel);

  public TimelineItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemTimelineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the library's default component, so both produce
    // the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(
   * LayoutInflater, ViewGroup, boolean)}            instead.
   */
  @Deprecated
  public static ItemTimelineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false the row is not added to root, but root still supplies the layout
    // parameters the row is inflated with.
    return ViewDataBinding.<ItemTimelineBinding>inflateInternal(inflater, R.layout.item_timeline, root, attachToRoot, bindingComponent);
  }

  public static ItemTimelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)}
   *             instead.
   */
  @Deprecated
  public static ItemTimelineBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Without a parent, the layout parameters declared on the row's root element are not applied
    // until the row is added to a container.
    return ViewDataBinding.<ItemTimelineBinding>inflateInternal(inflater, R.layout.item_timeline, null, false, bindingComponent);
  }

  public static ItemTimelineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind( View)}
   *             instead.
   */
  @Deprecated
  public static ItemTimelineBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an item_timeline layout, because the cast assumes the library
    // returns this layout's binding type.
    return (ItemTimelineBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_timeline);
  }
}
