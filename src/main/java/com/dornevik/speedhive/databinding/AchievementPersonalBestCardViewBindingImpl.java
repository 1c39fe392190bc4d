/*
 * Binds a personal-best achievement card layout to its view model, keeping the card's texts,
 * colors, image, width and visibility in step with the model and passing clicks back to it.
 * Changes arrive as bits in mDirtyFlags: setViewModel and onFieldChange set one bit per changed
 * property, and invalidateAll sets the full-rebind bit. executeBindings takes and clears the
 * flags, rereads only the properties whose masks match, and pushes those values into the views.
 * Three click wrappers share _internalCallbackOnClick, which tells them apart by source id. Apart
 * from its initializer, mDirtyFlags is only touched inside synchronized(this) blocks.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implementing the listener interface lets each click wrapper made in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class AchievementPersonalBestCardViewBindingImpl extends AchievementPersonalBestCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id: event_info_view goes to slot 10 of the bindings array, which the
     * constructor passes to the superclass as eventInfoView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_info_view, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    /**
     * Click wrappers: mCallback12 carries source id 2 and goes on the share button container,
     * mCallback13 carries id 3 and goes on the share button, and mCallback11 carries id 1 and goes
     * on the root view. All three are attached during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    // variable values
    // bit 0x800 requests a full rebind; lower bits track single view model properties
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root hierarchy and fills an 11-slot array, indices 0 to 10, which the
     * private constructor casts and stores.
     */
    public AchievementPersonalBestCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AchievementPersonalBestCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the view model, watched
        // as local field 0. Slots 10, 1, 3 and 2 become the public eventInfoView,
        // screenshotContainer, shareButton and shareButtonContainer.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once a view has been mapped into its field, its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // listeners
        mCallback12 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first binding
        // pass.
        invalidateAll();
    }

    /**
     * Assigns 0x800 instead of ORing it in, which drops any pending property bits. Nothing is
     * lost, because every mask tested in executeBindings includes 0x800, so all views are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, for a property or for a full rebind, is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and it is routed through setViewModel. Any other id returns
     * false and changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model as observed local field 0, the slot onFieldChange dispatches on. Bit
     * 0x1 is part of every property mask, so the next pass rereads everything. Null is allowed,
     * and executeBindings then binds the defaults.
     */
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed field. Any other id returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id reported by the model to its own dirty bit, and BR._all sets 0x1.
     * Returning true asks for a rebind; an unknown id returns false. Example: id 20 sets 0x2,
     * which executeBindings tests only within mask 0x803, so only the card width is reread and
     * applied to screenshotContainer.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives mid-pass therefore
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the view model is null or a property's bit is clear, these defaults are bound: null
        // texts, width 0, background id 0, false for both visibility flags and the personal-best
        // color.
        java.lang.String viewModelClassAndDate = null;
        float viewModelCardWidth = 0.0f;
        java.lang.String viewModelBestLapTime = null;
        int viewModelBackgroundId = 0;
        boolean viewModelOverallBest = false;
        java.lang.String viewModelStartNumberAndName = null;
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel viewModel = mViewModel;
        java.lang.String viewModelClassAndSessionName = null;
        int viewModelOverallBestColor = 0;
        boolean viewModelShowShareButton = false;
        java.lang.String viewModelEventName = null;
        boolean viewModelIsEmpty = false;

        // 0xfff covers bits 0x1 through 0x800. If none of them is set, nothing is read from the
        // model.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each read is guarded by the property's own bit plus 0x1 and 0x800. For example,
            // 0x901 = 0x100 (classAndDate) | 0x1 | 0x800.
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    // read viewModel.classAndDate
                    viewModelClassAndDate = viewModel.getClassAndDate();
                }
            }

            if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
                }
            }

            if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bestLapTime
                    viewModelBestLapTime = viewModel.getBestLapTime();
                }
            }

            if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundId
                    viewModelBackgroundId = viewModel.getBackgroundId();
                }
            }

            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    // read viewModel.startNumberAndName
                    viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                }
            }

            if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    // read viewModel.classAndSessionName
                    viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                }
            }

            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showShareButton
                    viewModelShowShareButton = viewModel.getShowShareButton();
                }
            }

            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    // read viewModel.eventName
                    viewModelEventName = viewModel.getEventName();
                }
            }

            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty();
                }
            }

        // Bit 0x8 tracks overallBest, and that flag picks between two color resources resolved
        // through mboundView4.
        if((dirtyFlags & 0x809L) != 0) {

                if (viewModel != null) {
                    // read viewModel.overallBest
                    viewModelOverallBest = viewModel.getOverallBest();
                }
            if((dirtyFlags & 0x809L) != 0) {
                if(viewModelOverallBest) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.overallBest ? @color/lap_time_best_overall : @color/lap_time_best_personal
                viewModelOverallBestColor = ((viewModelOverallBest) ? (getColorFromResource(mboundView4, R.color.lap_time_best_overall)) : (getColorFromResource(mboundView4, R.color.lap_time_best_personal)));
        }
        }

        // Runs only on a full rebind. The listeners and the share icon do not depend on the model,
        // so they are not set again on each property change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback13);
            this.shareButtonContainer.setOnClickListener(mCallback12);
        }
        // The chosen color becomes the background of mboundView4, the same view that shows the
        // best lap time.
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelOverallBestColor));
        }
        // Example: a change to field 15 sets 0x10, and of all the masks only 0x811 matches, so
        // only the lap time text is rewritten.
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBestLapTime);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView9, viewModelBackgroundId);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // mboundView9 gets both the vector image from backgroundId and its visibility from
            // isEmpty, through separate bits 0x200 and 0x400.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView9, viewModelIsEmpty);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // Field id 140 is not involved here; only bit 0x2 or a model or full change resizes
            // screenshotContainer from cardWidth.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The share container's visibility follows showShareButton, which is dirtied by bit
            // 0x4 (field id 133).
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.shareButtonContainer, viewModelShowShareButton);
        }
    }
    /**
     * Each case copies mViewModel into a local before checking it, so the null check and the call
     * see the same object. A click with no view model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick();
                }
                break;
            }
            // Ids 2 and 3, the share container and the share button, both call share(), so either
            // one triggers the same action.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPersonalBestCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.share();
                }
                break;
            }
        }
    }
}
