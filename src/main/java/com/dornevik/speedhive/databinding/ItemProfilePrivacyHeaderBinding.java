/*
 * Gives typed access to the views of the item_profile_privacy_header layout and holds its
 * ProfilePrivacyHeaderItemViewModel. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the deprecated overloads that take
 * one, which resolve the layout through R.layout.item_profile_privacy_header. setViewModel is
 * abstract; ItemProfilePrivacyHeaderBindingImpl implements it, stores mViewModel and updates the
 * views from it.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyHeaderItemViewModel;

public abstract class ItemProfilePrivacyHeaderBinding extends ViewDataBinding {
    /**
     * Binding of the included divider layout, set once by the constructor; the subclass passes
     * null when the layout gives no view for it.
     */
    @NonNull
    public final ListViewDividerBinding separator;
    @NonNull
    public final TextView title;
    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until a view model
     * has been set.
     */
    @Bindable
    protected ProfilePrivacyHeaderItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses;
     * ItemProfilePrivacyHeaderBindingImpl passes 1.
     */
    protected ItemProfilePrivacyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewDividerBinding separator
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable ProfilePrivacyHeaderItemViewModel viewModel);

    @Nullable
    public ProfilePrivacyHeaderItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemProfilePrivacyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root and attachToRoot flag pass through unchanged; with attachToRoot false, the
        // caller must add the returned root view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemProfilePrivacyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemProfilePrivacyHeaderBinding>inflateInternal(inflater, R.layout.item_profile_privacy_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProfilePrivacyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemProfilePrivacyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so no parent layout parameters are
        // applied to the root view.
        return ViewDataBinding.<ItemProfilePrivacyHeaderBinding>inflateInternal(inflater, R.layout.item_profile_privacy_header, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static ItemProfilePrivacyHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProfilePrivacyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProfilePrivacyHeaderBinding)bind(component, view, R.layout.item_profile_privacy_header);
    }
}
