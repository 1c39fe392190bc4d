/*
 * Abstract binding for the position-gained card layout. It holds the six views the layout gives
 * ids to, plus the view model, and offers static inflate and bind factories that return the
 * concrete binding for that layout. setViewModel is left to the subclass, which also refreshes the
 * views when the model changes.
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

public abstract class PodiumPersonalPosGainedCardViewBinding extends ViewDataBinding {
    /**
     * These views are set once by the constructor. The subclass must pass them in the order its
     * bindings array defines.
     */
    @NonNull
    public final android.widget.LinearLayout eventInfoView;
    @NonNull
    public final android.widget.ImageView posArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView posGainedText;
    @NonNull
    public final androidx.cardview.widget.CardView screenshotContainer;
    @NonNull
    public final android.widget.Button shareButton;
    @NonNull
    public final android.widget.FrameLayout shareButtonContainer;
    @Bindable
    protected com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel mViewModel;

    protected PodiumPersonalPosGainedCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout eventInfoView, android.widget.ImageView posArrow,
        androidx.appcompat.widget.AppCompatTextView posGainedText, androidx.cardview.widget.CardView screenshotContainer,
        android.widget.Button shareButton, android.widget.FrameLayout shareButtonContainer) {
        // _localFieldCount is the number of observables the subclass tracks; the superclass sizes
        // its listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.eventInfoView = eventInfoView;
        this.posArrow = posArrow;
        this.posGainedText = posGainedText;
        this.screenshotContainer = screenshotContainer;
        this.shareButton = shareButton;
        this.shareButtonContainer = shareButtonContainer;
    }

    public abstract void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel viewModel);

    @Nullable
    public com.dornevik.speedhive.features.podium.personal.PersonalPosGainedCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PodiumPersonalPosGainedCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated view is added
        // to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPersonalPosGainedCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout resource and returns its binding, which is cast to
        // this type.
        return (PodiumPersonalPosGainedCardViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.podium_personal_pos_gained_card_view, root, attachToRoot, component);
    }
    @NonNull
    public static PodiumPersonalPosGainedCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPersonalPosGainedCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the root view is not added anywhere, so the caller must
        // place getRoot() itself.
        return (PodiumPersonalPosGainedCardViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.podium_personal_pos_gained_card_view, null, false, component);
    }
    @NonNull
    public static PodiumPersonalPosGainedCardViewBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PodiumPersonalPosGainedCardViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (PodiumPersonalPosGainedCardViewBinding)bind(component, view, R.layout.podium_personal_pos_gained_card_view);
    }
}
