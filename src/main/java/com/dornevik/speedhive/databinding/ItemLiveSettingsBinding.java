/*
 * Declares the typed binding for the item_live_settings layout. It exposes the check-box image and
 * the included divider's own binding as public fields, and holds the LiveSettingsItemViewModel
 * that a concrete subclass renders. Callers get an instance from one of the static inflate or bind
 * methods. The overloads that take no component fetch DataBindingUtil's default component and pass
 * it to the overloads that name the layout id and call into ViewDataBinding.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.settings.LiveSettingsItemViewModel;

public abstract class ItemLiveSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView checkBox;

  /**
   * The divider included in this item is held as its own binding, not as a plain view, so its
   * views are reached through it.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  /**
   * Only the subclass's setViewModel writes this field; getViewModel just returns it, so it is
   * null until a model is set.
   */
  @Bindable
  protected LiveSettingsItemViewModel mViewModel;

  protected ItemLiveSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView checkBox, ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable LiveSettingsItemViewModel viewModel);

  @Nullable
  public LiveSettingsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ItemLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveSettingsBinding>inflateInternal(inflater, R.layout.item_live_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ItemLiveSettingsBinding>inflateInternal(inflater, R.layout.item_live_settings, null, false, component);
  }

  public static ItemLiveSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveSettingsBinding)bind(component, view, R.layout.item_live_settings);
  }
}
