/*
 * Declares the typed view references and the view model field for the podium position card layout,
 * plus static factories that inflate or bind that layout. Each factory passes
 * R.layout.podium_position_card_view to ViewDataBinding and casts the result to this type.
 * setViewModel is left to a subclass, which stores mViewModel and rebinds the views.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.PodiumPositionCardViewModel;

/**
 * Subclasses supply setViewModel and the binding logic. The four public fields are the views that
 * callers may reach directly.
 */
public abstract class PodiumPositionCardViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout eventInfoView;
    @NonNull
    public final CardView screenshotContainer;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final FrameLayout shareButtonContainer;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel. It is null until a view
     * model is set.
     */
    protected PodiumPositionCardViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed objects the subclass tracks.
     */
    protected PodiumPositionCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout eventInfoView,
        CardView screenshotContainer, Button shareButton, FrameLayout shareButtonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventInfoView = eventInfoView;
        this.screenshotContainer = screenshotContainer;
        this.shareButton = shareButton;
        this.shareButtonContainer = shareButtonContainer;
    }

    public abstract void setViewModel(@Nullable PodiumPositionCardViewModel viewModel);

    @Nullable
    public PodiumPositionCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PodiumPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil. The overload that takes a
        // component explicitly is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PodiumPositionCardViewBinding>inflateInternal(inflater, R.layout.podium_position_card_view, root, attachToRoot, component);
    }
    @NonNull
    public static PodiumPositionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PodiumPositionCardViewBinding>inflateInternal(inflater, R.layout.podium_position_card_view, null, false, component);
    }
    @NonNull
    public static PodiumPositionCardViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPositionCardViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The cast assumes the base class returns
        // a binding for this layout id.
        return (PodiumPositionCardViewBinding) bind(component, view, R.layout.podium_position_card_view);
    }
}
