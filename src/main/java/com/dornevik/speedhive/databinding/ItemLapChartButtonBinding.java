/*
 * Abstract binding for the item_lap_chart_button layout. It exposes the center guideline, the name
 * text and the screenshotContainer card, and holds the bindable LapChartButtonViewModel. The
 * static inflate and bind overloads all pass R.layout.item_lap_chart_button to ViewDataBinding.
 * The overloads without a component use DataBindingUtil.getDefaultComponent. A subclass supplies
 * setViewModel.
 */
package com.dornevik.speedhive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

@SuppressWarnings("all")
public abstract class ItemLapChartButtonBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline center;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final androidx.cardview.widget.CardView screenshotContainer;
    /**
     * Written by the subclass's setViewModel; getViewModel returns null until that has been
     * called.
     */
    @Bindable
    protected com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will track; the subclass
     * passes 1, for the view model.
     */
    protected ItemLapChartButtonBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline center
        , android.widget.TextView name
        , androidx.cardview.widget.CardView screenshotContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.center = center;
        this.name = name;
        this.screenshotContainer = screenshotContainer;
    }
    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel ViewModel);
    @Nullable
    public com.dornevik.speedhive.features.results.lapchart.LapChartButtonViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemLapChartButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLapChartButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The root is used for layout parameters and is attached to only when attachToRoot is
        // true.
        return ViewDataBinding.<ItemLapChartButtonBinding>inflateInternal(inflater, R.layout.item_lap_chart_button, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLapChartButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLapChartButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a parent.
        return ViewDataBinding.<ItemLapChartButtonBinding>inflateInternal(inflater, R.layout.item_lap_chart_button, null, false, component);
    }
    public static ItemLapChartButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLapChartButtonBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Binds a view that was already inflated from this layout, looking the binding up by the
        // layout id, and casts the result to this type.
        return (ItemLapChartButtonBinding)bind(component, view, R.layout.item_lap_chart_button);
    }
}
