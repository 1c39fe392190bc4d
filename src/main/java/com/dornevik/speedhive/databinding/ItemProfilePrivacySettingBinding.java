/*
 * Gives typed access to the item_profile_privacy_setting layout and holds its
 * ProfilePrivacyItemViewModel. The included divider and the SwitchCompat are public, while the
 * row's name view is kept private in ItemProfilePrivacySettingBindingImpl. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which resolve the layout through R.layout.item_profile_privacy_setting. setViewModel
 * is abstract and implemented by that subclass.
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
import com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyItemViewModel;

public abstract class ItemProfilePrivacySettingBinding extends ViewDataBinding {
    /**
     * Binding of the included divider, set once by the constructor; the subclass passes null when
     * the layout gives no view for it.
     */
    @NonNull
    public final ListViewDividerBinding separator;
    /**
     * Public so callers can reach the switch directly; the subclass also drives its checked state
     * and click listener.
     */
    @NonNull
    public final SwitchCompat switchCompat;
    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until one is set.
     */
    @Bindable
    protected ProfilePrivacyItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses;
     * ItemProfilePrivacySettingBindingImpl passes 1.
     */
    protected ItemProfilePrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewDividerBinding separator
        , SwitchCompat switchCompat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.switchCompat = switchCompat;
    }
    public abstract void setViewModel(@Nullable ProfilePrivacyItemViewModel viewModel);

    @Nullable
    public ProfilePrivacyItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemProfilePrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the root and attachToRoot flag through unchanged; with attachToRoot false, the
        // caller attaches the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemProfilePrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemProfilePrivacySettingBinding>inflateInternal(inflater, R.layout.item_profile_privacy_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfilePrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemProfilePrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout parameters are
        // applied.
        return ViewDataBinding.<ItemProfilePrivacySettingBinding>inflateInternal(inflater, R.layout.item_profile_privacy_setting, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static ItemProfilePrivacySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfilePrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProfilePrivacySettingBinding)bind(component, view, R.layout.item_profile_privacy_setting);
    }
}
