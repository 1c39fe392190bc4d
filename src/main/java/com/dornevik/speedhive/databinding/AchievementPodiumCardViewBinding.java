/*
 * Abstract binding for the podium achievement card layout: it holds the current view model and the
 * four views that callers can reach, while the subclass supplies setViewModel and the binding
 * work. The static inflate and bind methods create instances for
 * R.layout.achievement_podium_card_view, and they use the default binding component when none is
 * given.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel;

public abstract class AchievementPodiumCardViewBinding extends ViewDataBinding {

    /**
     * Returned by getViewModel; stays null until a model is set.
     */
    @Nullable
    @Bindable
    protected AchievementPodiumCardViewModel mViewModel;

    // views
    @NonNull
    public final android.widget.LinearLayout eventInfoView;
    @NonNull
    public final androidx.cardview.widget.CardView screenshotContainer;
    @NonNull
    public final android.widget.Button shareButton;
    @NonNull
    public final android.widget.FrameLayout shareButtonContainer;
    // variables
    public abstract void setViewModel(@Nullable AchievementPodiumCardViewModel viewModel);
    @Nullable
    public AchievementPodiumCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives views the subclass has already located. _localFieldCount is the number of
     * observable objects the subclass watches.
     */
    protected AchievementPodiumCardViewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout eventInfoView
        , androidx.cardview.widget.CardView screenshotContainer
        , android.widget.Button shareButton
        , android.widget.FrameLayout shareButtonContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventInfoView = eventInfoView;
        this.screenshotContainer = screenshotContainer;
        this.shareButton = shareButton;
        this.shareButtonContainer = shareButtonContainer;
    }

    @NonNull
    public static AchievementPodiumCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is passed on as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AchievementPodiumCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AchievementPodiumCardViewBinding>inflateInternal(inflater, R.layout.achievement_podium_card_view, root, attachToRoot, component);
    }
    @NonNull
    public static AchievementPodiumCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AchievementPodiumCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AchievementPodiumCardViewBinding>inflateInternal(inflater, R.layout.achievement_podium_card_view, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static AchievementPodiumCardViewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AchievementPodiumCardViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id is passed so that the matching binding is chosen, and the cast assumes the
        // view really comes from this layout.
        return (AchievementPodiumCardViewBinding)bind(component, view, R.layout.achievement_podium_card_view);
    }
}
