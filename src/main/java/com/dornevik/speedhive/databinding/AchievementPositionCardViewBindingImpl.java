/*
 * Connects one achievement position card layout to an AchievementPositionCardViewModel: it holds
 * the layout's views, observes the view model and copies its values into those views. Changes
 * arrive through setViewModel or onFieldChange, which set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads only the view model values whose bits are set and pushes them
 * into the matching views. Bit 0x400 means a full rebind: invalidateAll sets it from the
 * constructor, and it is also the only bit that attaches the three click listeners. Clicks come
 * back through _internalCallbackOnClick, which forwards them to the view model by source id.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implementing the generated Listener lets each generated OnClickListener call back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class AchievementPositionCardViewBindingImpl extends AchievementPositionCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have ids but no binding expression, so their ids are mapped to slots
        // 10, 11 and 12 of the bindings array; this lets mapBindings find them so the super
        // constructor receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.positionBackground, 10);
        sViewsWithIds.put(R.id.posLine, 11);
        sViewsWithIds.put(R.id.event_info_view, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback60;

    public AchievementPositionCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12, which the private constructor then
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AchievementPositionCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model is observed, under
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view, so the layout
        // tag does not stay on the view after binding.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.position.setTag(null);
        this.racerName.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // The constructor ends by scheduling the first full bind, so the views get their listeners
        // and values even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x400, so this one bit refreshes everything.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no included child bindings, so pending work is only a non-zero
            // dirty flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel ViewModel) {
        // updateRegistration moves the property-change observer from the previous view model to
        // this one under local id 0; a null argument just stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so replacing the view model, including setting it to
            // null, re-reads and re-applies every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed, so it sets the same bit as replacing the view
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // cardWidth
            synchronized(this) {
                    // Each property id sets its own bit; for example cardWidth sets 0x2, which
                    // together with 0x1 and 0x400 forms the 0x403 mask that guards the width
                    // update.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 133) {
            // showShareButton
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // position
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 140) {
            // startNumberAndName
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // eventName
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // classAndSessionName
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // classAndDate
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // backgroundId
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // empty
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // An unrecognised property id returns false and marks nothing, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so any change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when viewModel is null. Texts are then set to null, both
        // visibility bindings get false and the width gets 0.
        java.lang.String viewModelPosition = null;
        boolean viewModelShowShareButton = false;
        java.lang.String viewModelEventName = null;
        java.lang.String viewModelRacerDescription = null;
        float viewModelCardWidth = 0.0f;
        java.lang.String viewModelClassAndDate = null;
        int viewModelBackgroundId = 0;
        boolean viewModelEmpty = false;
        java.lang.String viewModelClassAndSessionName = null;
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel viewModel = mViewModel;

        // 0x7ff covers bits 0 to 10, so this block is skipped only when no flag at all is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: if position changes, flags are 0x8; 0x8 & 0x409 is non-zero, so position is
            // read. A showShareButton-only change (0x4) fails this mask, so position is not
            // re-read.
            if (((dirtyFlags & 0x409L) != 0) && (viewModel != null)) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
            }
            if (((dirtyFlags & 0x405L) != 0) && (viewModel != null)) {
                    // read viewModel.showShareButton
                    viewModelShowShareButton = viewModel.getShowShareButton();
            }
            if (((dirtyFlags & 0x421L) != 0) && (viewModel != null)) {
                    // read viewModel.eventName
                    viewModelEventName = viewModel.getEventName();
            }
            if (((dirtyFlags & 0x411L) != 0) && (viewModel != null)) {
                    // read viewModel.startNumberAndName
                    viewModelRacerDescription = viewModel.getStartNumberAndName();
            }
            if (((dirtyFlags & 0x403L) != 0) && (viewModel != null)) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
            }
            if (((dirtyFlags & 0x481L) != 0) && (viewModel != null)) {
                    // read viewModel.classAndDate
                    viewModelClassAndDate = viewModel.getClassAndDate();
            }
            if (((dirtyFlags & 0x501L) != 0) && (viewModel != null)) {
                    // read viewModel.backgroundId
                    viewModelBackgroundId = viewModel.getBackgroundId();
            }
            if (((dirtyFlags & 0x601L) != 0) && (viewModel != null)) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.isEmpty();
            }
            if (((dirtyFlags & 0x441L) != 0) && (viewModel != null)) {
                    // read viewModel.classAndSessionName
                    viewModelClassAndSessionName = viewModel.getClassAndSessionName();
            }
        }
        // Static parts, the listeners and the share icon, are applied only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView0.setOnClickListener(mCallback59);
            // The drawable is resolved through AppCompatResources so the icon can be a vector
            // drawable.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), com.dornevik.speedhive.R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback61);
            this.shareButtonContainer.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // mboundView9 is driven by two separate bits: backgroundId chooses its image here and
            // empty sets its visibility below, so either can change alone.
            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView9, viewModelBackgroundId);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView9, viewModelEmpty);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.racerName, viewModelRacerDescription);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // cardWidth is applied as the layout width of the screenshot container.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // showShareButton controls the visibility of the container that wraps the share
            // button.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.shareButtonContainer, viewModelShowShareButton);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id comes from the OnClickListener built in the constructor: 1 calls onClick,
        // while 2 and 3 both call share.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model was copied into a local first, so the null check and the call use
                // the same reference even if setViewModel runs meanwhile.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.share();
                }
                break;
            }
            // A tap on the container around the share button shares just like a tap on the button
            // itself.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPositionCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.share();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): viewModel.showShareButton
        flag 3 (0x8L): viewModel.position
        flag 4 (0x10L): viewModel.startNumberAndName
        flag 5 (0x20L): viewModel.eventName
        flag 6 (0x40L): viewModel.classAndSessionName
        flag 7 (0x80L): viewModel.classAndDate
        flag 8 (0x100L): viewModel.backgroundId
        flag 9 (0x200L): viewModel.empty
        flag 10 (0x400L): null
    flag mapping end*/
}
