/*
 * Declares the abstract base for the position-card binding: it keeps the view references fixed at
 * construction and the current view model, while a subclass supplies setViewModel. Each static
 * inflate and bind helper resolves to layout achievement_position_card_view, and the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel;

public abstract class AchievementPositionCardViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout eventInfoView;
    @NonNull
    public final View posLine;
    @NonNull
    public final AppCompatTextView position;
    @NonNull
    public final View positionBackground;
    @NonNull
    public final AppCompatTextView racerName;
    @NonNull
    public final androidx.cardview.widget.CardView screenshotContainer;
    @NonNull
    public final android.widget.Button shareButton;
    @NonNull
    public final android.widget.FrameLayout shareButtonContainer;
    /**
     * Assigned by the subclass's setViewModel; stays null until a view model is set, which
     * getViewModel then reports.
     */
    @Bindable
    protected AchievementPositionCardViewModel mViewModel;

    /**
     * _localFieldCount is how many observable objects the subclass tracks; the view arguments are
     * stored as-is and never change afterwards.
     */
    protected AchievementPositionCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout eventInfoView, View posLine, AppCompatTextView position, View positionBackground, AppCompatTextView racerName, androidx.cardview.widget.CardView screenshotContainer, android.widget.Button shareButton, android.widget.FrameLayout shareButtonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventInfoView = eventInfoView;
        this.posLine = posLine;
        this.position = position;
        this.positionBackground = positionBackground;
        this.racerName = racerName;
        this.screenshotContainer = screenshotContainer;
        this.shareButton = shareButton;
        this.shareButtonContainer = shareButtonContainer;
    }

    public abstract void setViewModel(@Nullable AchievementPositionCardViewModel viewModel);

    @Nullable
    public AchievementPositionCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AchievementPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AchievementPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AchievementPositionCardViewBinding>inflateInternal(inflater, R.layout.achievement_position_card_view, root, attachToRoot, component);
    }

    @NonNull
    public static AchievementPositionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AchievementPositionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AchievementPositionCardViewBinding>inflateInternal(inflater, R.layout.achievement_position_card_view, null, false, component);
    }

    /**
     * Expects the root of a view hierarchy already inflated from achievement_position_card_view;
     * it does not inflate anything itself.
     */
    public static AchievementPositionCardViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AchievementPositionCardViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (AchievementPositionCardViewBinding)bind(component, view, R.layout.achievement_position_card_view);
    }
}
