/*
 * Declares the typed binding for the item_profile_notification_setting layout. It exposes the
 * included divider's binding and a SwitchCompat as public fields, and holds the
 * MyNotificationsItemViewModel that a concrete subclass renders. Instances come from the static
 * inflate and bind methods. These name the layout id and, when the caller gives no component, pass
 * DataBindingUtil's default one.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.notifications.MyNotificationsItemViewModel;

public abstract class ItemProfileNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final ListViewDividerBinding separator;

  /**
   * The switch view in the row; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  /**
   * The subclass's setViewModel writes this field and getViewModel returns it as is; it is null
   * until set.
   */
  @Bindable
  protected MyNotificationsItemViewModel mViewModel;

  protected ItemProfileNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListViewDividerBinding separator, SwitchCompat switchCompat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.switchCompat = switchCompat;
  }

  public abstract void setViewModel(@Nullable MyNotificationsItemViewModel viewModel);

  @Nullable
  public MyNotificationsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ItemProfileNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit binding component. The overloads without one always
   * pass the default component.
   */
  @NonNull
  @Deprecated
  public static ItemProfileNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileNotificationSettingBinding>inflateInternal(inflater, R.layout.item_profile_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot is false and there is no parent, so the caller must attach the root view.
    return ViewDataBinding.<ItemProfileNotificationSettingBinding>inflateInternal(inflater, R.layout.item_profile_notification_setting, null, false, component);
  }

  public static ItemProfileNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileNotificationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (ItemProfileNotificationSettingBinding)bind(component, view, R.layout.item_profile_notification_setting);
  }
}
