/*
 * Abstract binding for the item_live_info layout. It exposes no views and holds only the bindable
 * LiveInfoItemViewModel. The static inflate and bind overloads pass R.layout.item_live_info to
 * ViewDataBinding. The overloads without a component use DataBindingUtil.getDefaultComponent. A
 * subclass implements setViewModel.
 */
package com.dornevik.speedhive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

@SuppressWarnings("all")
public abstract class ItemLiveInfoBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setViewModel; getViewModel returns null until then.
     */
    @Bindable
    protected com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel mViewModel;

    /**
     * No view fields are passed in, so callers reach the views only through getRoot.
     */
    protected ItemLiveInfoBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel ViewModel);
    @Nullable
    public com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemLiveInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The parent supplies layout parameters and is attached to only when attachToRoot is true.
        return ViewDataBinding.<ItemLiveInfoBinding>inflateInternal(inflater, R.layout.item_live_info, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLiveInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent, so the caller must add the returned root view to a parent.
        return ViewDataBinding.<ItemLiveInfoBinding>inflateInternal(inflater, R.layout.item_live_info, null, false, component);
    }
    public static ItemLiveInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLiveInfoBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Looks up the binding for an already inflated view by this layout's id and casts the
        // result to this type.
        return (ItemLiveInfoBinding)bind(component, view, R.layout.item_live_info);
    }
}
