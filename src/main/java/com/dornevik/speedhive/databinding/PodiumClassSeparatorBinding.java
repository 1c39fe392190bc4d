/*
 * Declares the typed entry points for the podium class separator layout: a view-model slot, plus
 * inflate and bind factories that cast the library's results to this type.
 * PodiumClassSeparatorBindingImpl supplies setViewModel. The non-deprecated overloads forward to
 * the deprecated ones with the default binding component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel;

public abstract class PodiumClassSeparatorBinding extends ViewDataBinding {

    @Bindable
    protected PodiumClassSeparatorViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * PodiumClassSeparatorBindingImpl passes 1.
     */
    protected PodiumClassSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel ViewModel);

    @Nullable
    public com.dornevik.speedhive.features.podium.PodiumClassSeparatorViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PodiumClassSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // The call goes on to the overload with the registered default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumClassSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching. The cast holds only if
        // R.layout.podium_class_separator maps to this binding type.
        return (PodiumClassSeparatorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.podium_class_separator, null, false, bindingComponent);
    }
    @NonNull
    public static PodiumClassSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumClassSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; a non-null root also
        // supplies the layout parameters.
        return (PodiumClassSeparatorBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.podium_class_separator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PodiumClassSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumClassSeparatorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from R.layout.podium_class_separator instead of inflating
        // a new one.
        return (PodiumClassSeparatorBinding)bind(bindingComponent, view, R.layout.podium_class_separator);
    }
}
