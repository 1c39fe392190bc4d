/*
 * Exposes the views of the item_search_event_results layout as public fields, together with the
 * model slot they display, and supplies static helpers that inflate that layout or attach to an
 * existing view from it. ItemSearchEventResultsBindingImpl passes the views in through this
 * constructor and implements setViewModel; until that runs, getViewModel returns null.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel;

public abstract class ItemSearchEventResultsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Guideline right;

  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView trackName;

  /**
   * Assigned by the subclass's setViewModel, which afterwards notifies observers of the viewModel
   * property.
   */
  @Bindable
  protected SearchEventResultsItemViewModel mViewModel;

  protected ItemSearchEventResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView date, TextView name, ImageView profileImage, Guideline right,
      ListViewDividerBinding separator, TextView trackName) {
    // The subclass passes 1 as _localFieldCount, since it observes only its model.
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.name = name;
    this.profileImage = profileImage;
    this.right = right;
    this.separator = separator;
    this.trackName = trackName;
  }

  /**
   * The implementation stores the model, registers for its notifications and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SearchEventResultsItemViewModel viewModel);

  @Nullable
  public SearchEventResultsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component. The plain ones pass the default one.
    return ViewDataBinding.<ItemSearchEventResultsBinding>inflateInternal(inflater, R.layout.item_search_event_results, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchEventResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchEventResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchEventResultsBinding>inflateInternal(inflater, R.layout.item_search_event_results, null, false, component);
  }

  public static ItemSearchEventResultsBinding bind(@NonNull View view) {
    // Expects a view inflated from item_search_event_results, such as a row root made earlier; the
    // result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchEventResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchEventResultsBinding)bind(component, view, R.layout.item_search_event_results);
  }
}
