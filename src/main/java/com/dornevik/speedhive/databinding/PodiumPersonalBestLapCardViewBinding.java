/*
 * Declares the typed binding for the personal best lap card layout. It holds four views reached by
 * name (the event info view, the screenshot container, the share button and its container) plus a
 * view-model slot. It also offers inflate and bind factories tied to
 * R.layout.podium_personal_best_lap_card_view. Subclasses pass the views in through the
 * constructor and implement setViewModel.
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
import com.dornevik.speedhive.features.podium.personal.PersonalBestLapCardViewModel;

public abstract class PodiumPersonalBestLapCardViewBinding extends ViewDataBinding {

    /**
     * These are public and final, so callers reach the views directly; each one is set once, in
     * the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout eventInfoView;
    @NonNull
    public final androidx.cardview.widget.CardView screenshotContainer;
    @NonNull
    public final android.widget.Button shareButton;
    @NonNull
    public final android.widget.FrameLayout shareButtonContainer;
    /**
     * Read by getViewModel and written by a subclass's setViewModel.
     */
    @Bindable
    protected PersonalBestLapCardViewModel mViewModel;
    protected PodiumPersonalBestLapCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout eventInfoView, androidx.cardview.widget.CardView screenshotContainer,
        android.widget.Button shareButton, android.widget.FrameLayout shareButtonContainer) {
        // The four views are stored after the base class has been set up with the root and the
        // count of observed fields.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.eventInfoView = eventInfoView;
        this.screenshotContainer = screenshotContainer;
        this.shareButton = shareButton;
        this.shareButtonContainer = shareButtonContainer;
    }
    public abstract void setViewModel(@Nullable PersonalBestLapCardViewModel ViewModel);

    @Nullable
    public PersonalBestLapCardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching; the cast depends on the layout mapping
        // to this binding type.
        return (PodiumPersonalBestLapCardViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.podium_personal_best_lap_card_view, null, false, bindingComponent);
    }
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated card is added to root.
        return (PodiumPersonalBestLapCardViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.podium_personal_best_lap_card_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PodiumPersonalBestLapCardViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (PodiumPersonalBestLapCardViewBinding)bind(bindingComponent, view, R.layout.podium_personal_best_lap_card_view);
    }
}
