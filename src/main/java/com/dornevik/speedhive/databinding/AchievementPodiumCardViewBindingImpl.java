/*
 * Binds an AchievementPodiumCardViewModel to a card layout with three avatar-and-position slots,
 * event texts, a background image and a share button, and sends clicks back to that view model.
 * setViewModel and onChangeViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, reads just the view-model
 * properties whose own bit or the whole-view-model bit is set, and writes them into the views. The
 * six click wrappers are built once in the constructor, each with its own source id, and are
 * attached to views on the first full binding; _internalCallbackOnClick switches on that id.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the callback Listener interface so each click wrapper built in the constructor can
 * hand its source id back to this binding.
 */
public class AchievementPodiumCardViewBindingImpl extends AchievementPodiumCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Records that the view with id event_info_view goes in slot 17 of the bindings array,
        // which the constructor passes to the base class as its first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_info_view, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each mboundViewN field holds bindings[N] cast to its widget type; slot 0 is the root
     * FrameLayout, which receives the card-wide click.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback77;
    /**
     * Source ids given in the constructor: mCallback72 is 1 (root), 73 is 2 (share container), 74
     * is 3 (share button), 75 is 4 (mboundView4), 76 is 5 (mboundView7), 77 is 6 (mboundView10).
     */
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback73;

    public AchievementPodiumCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 18 slots, indices 0 to 17, that
        // the private constructor reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AchievementPodiumCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 means one observed object, the view model, under local field id 0; slots 1,
        // 3 and 2 are later used as screenshotContainer, shareButton and shareButtonContainer.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; every bound view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find the
        // existing instance.
        setRootTag(root);
        // listeners
        mCallback77 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 6);
        mCallback74 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback72 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback76 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 5);
        mCallback75 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 4);
        mCallback73 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Must follow the listener assignments: the first executeBindings attaches the mCallback
        // fields, and they would still be null if this ran earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 14 and drops any other pending bits; every mask tested in
                // executeBindings includes 0x4000, so this one bit still rebinds every view and
                // reattaches the listeners.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set; the field starts as all ones, so a fresh
        // instance already reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel ViewModel) {
        // Registers the new view model under local field id 0 so its property changes reach
        // onFieldChange; the previous one stops being observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 appears in every property mask, so all view-model-driven views refresh, but
            // the listeners and share icon (bit 14 only) are not reapplied. A null view model
            // leaves the locals at null, 0 and false, and those defaults are written to the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed object; a true result tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A change to every property is treated like a new view model, setting bit 0
                    // so all property reads run again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // showShareButton
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // avatarUrl2
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // position2
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // avatarUrl1
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // position1
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // avatarUrl3
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // position3
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // backgroundId
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // isEmpty
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change that arrives while binding is
        // underway sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String classAndDateViewModel = null;
        java.lang.String position1ViewModel = null;
        int backgroundIdViewModel = 0;
        java.lang.String avatarUrl1ViewModel = null;
        float cardWidthViewModel = 0f;
        java.lang.String eventNameViewModel = null;
        java.lang.String position3ViewModel = null;
        java.lang.String position2ViewModel = null;
        java.lang.String classAndSessionNameViewModel = null;
        boolean showShareButtonViewModel = false;
        boolean isEmptyViewModel = false;
        java.lang.String avatarUrl2ViewModel = null;
        java.lang.String avatarUrl3ViewModel = null;
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, all the flags, so any pending bit leads to the property
        // reads below.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is the property's own bit plus bit 0 and bit 14; for example 0x6001 is
            // 0x4000 | 0x2000 | 0x1 for isEmpty. With a null view model the local keeps its
            // default value.
            if (((dirtyFlags & 0x6001L) != 0) && (viewModel != null)) {
                // read viewModel.isEmpty
                isEmptyViewModel = viewModel.isEmpty();
            }
            if (((dirtyFlags & 0x4201L) != 0) && (viewModel != null)) {
                // read viewModel.eventName
                eventNameViewModel = viewModel.getEventName();
            }
            if (((dirtyFlags & 0x5001L) != 0) && (viewModel != null)) {
                // read viewModel.backgroundId
                backgroundIdViewModel = viewModel.getBackgroundId();
            }
            if (((dirtyFlags & 0x4009L) != 0) && (viewModel != null)) {
                // read viewModel.avatarUrl2
                avatarUrl2ViewModel = viewModel.getAvatarUrl2();
            }
            if (((dirtyFlags & 0x4003L) != 0) && (viewModel != null)) {
                // read viewModel.cardWidth
                cardWidthViewModel = viewModel.getCardWidth();
            }
            if (((dirtyFlags & 0x4101L) != 0) && (viewModel != null)) {
                // read viewModel.position3
                position3ViewModel = viewModel.getPosition3();
            }
            if (((dirtyFlags & 0x4041L) != 0) && (viewModel != null)) {
                // read viewModel.position1
                position1ViewModel = viewModel.getPosition1();
            }
            if (((dirtyFlags & 0x4081L) != 0) && (viewModel != null)) {
                // read viewModel.avatarUrl3
                avatarUrl3ViewModel = viewModel.getAvatarUrl3();
            }
            if (((dirtyFlags & 0x4801L) != 0) && (viewModel != null)) {
                // read viewModel.classAndDate
                classAndDateViewModel = viewModel.getClassAndDate();
            }
            if (((dirtyFlags & 0x4011L) != 0) && (viewModel != null)) {
                // read viewModel.position2
                position2ViewModel = viewModel.getPosition2();
            }
            if (((dirtyFlags & 0x4005L) != 0) && (viewModel != null)) {
                // read viewModel.showShareButton
                showShareButtonViewModel = viewModel.getShowShareButton();
            }
            if (((dirtyFlags & 0x4021L) != 0) && (viewModel != null)) {
                // read viewModel.avatarUrl1
                avatarUrl1ViewModel = viewModel.getAvatarUrl1();
            }
            if (((dirtyFlags & 0x4401L) != 0) && (viewModel != null)) {
                // read viewModel.classAndSessionName
                classAndSessionNameViewModel = viewModel.getClassAndSessionName();
            }
        }
        // Only a full invalidation reaches this block; the listeners and share icon never depend
        // on the view model, so they are set once and not on each property change.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback72);
            this.mboundView10.setOnClickListener(mCallback77);
            this.mboundView4.setOnClickListener(mCallback75);
            this.mboundView7.setOnClickListener(mCallback76);
            // The drawable is loaded through AppCompatResources so vector resources also work on
            // older platform versions.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback74);
            this.shareButtonContainer.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // Slot layout: mboundView11/12 show avatar and position 3, mboundView5/6 show slot 2,
            // mboundView8/9 show slot 1.
            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView11, avatarUrl3ViewModel);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, position3ViewModel);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, eventNameViewModel);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, classAndSessionNameViewModel);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, classAndDateViewModel);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // mboundView16 gets its image from backgroundId and its visibility from isEmpty under
            // separate masks, so a change to one does not rewrite the other.
            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView16, backgroundIdViewModel);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView16, isEmptyViewModel);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView5, avatarUrl2ViewModel);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, position2ViewModel);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView8, avatarUrl1ViewModel);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, position1ViewModel);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // cardWidth is a float handed to setLayoutWidth, which sizes screenshotContainer.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, cardWidthViewModel);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.shareButtonContainer, showShareButtonViewModel);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick();
                }
                break;
            }
            // Cases 2 and 3 both call share(), so a tap on the share container and one on the
            // button inside it act the same.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.share();
                }
                break;
            }
            // Click slots differ from display slots: mboundView4 (slot 2) calls userProfile2,
            // mboundView7 (slot 1) userProfile1, mboundView10 (slot 3) userProfile3.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.userProfile2();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.userProfile1();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementPodiumCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.userProfile3();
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
        flag 3 (0x8L): viewModel.avatarUrl2
        flag 4 (0x10L): viewModel.position2
        flag 5 (0x20L): viewModel.avatarUrl1
        flag 6 (0x40L): viewModel.position1
        flag 7 (0x80L): viewModel.avatarUrl3
        flag 8 (0x100L): viewModel.position3
        flag 9 (0x200L): viewModel.eventName
        flag 10 (0x400L): viewModel.classAndSessionName
        flag 11 (0x800L): viewModel.classAndDate
        flag 12 (0x1000L): viewModel.backgroundId
        flag 13 (0x2000L): viewModel.isEmpty
        flag 14 (0x4000L): null
    flag mapping end*/
}
