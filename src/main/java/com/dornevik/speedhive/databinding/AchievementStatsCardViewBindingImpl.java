/*
 * Binds an achievement statistics card to an AchievementStatsCardViewModel. It copies the model's
 * strings, visibility flags, card width and background resource into the card's views, and sends
 * three click targets back to the model. Changes observed on the model set bits in a shared dirty
 * mask. A later executeBindings pass snapshots and clears that mask under the object lock, then
 * reads and applies only the properties whose bits are set. A new view model refreshes every
 * data-driven view. Invalidating everything also installs the click listeners and the share icon.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class AchievementStatsCardViewBindingImpl extends AchievementStatsCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * The card includes no other layouts, so mapBindings gets null for the included-layout table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no data expression get fixed slots 16–21 here. mapBindings places
     * them at those indices in the bindings array, which the base constructor reads from.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.finishPosTitle, 16);
        sViewsWithIds.put(R.id.posGainedTitle, 17);
        sViewsWithIds.put(R.id.bestPosTitle, 18);
        sViewsWithIds.put(R.id.personalBestTitle, 19);
        sViewsWithIds.put(R.id.bestSpeedTitle, 20);
        sViewsWithIds.put(R.id.event_info_view, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Like mboundView0, each mboundView field holds the view from the bindings slot with the same
     * number (mboundView10 is bindings[10], and so on). These views have no public field in the
     * base class.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    /**
     * Each callback wraps this binding with a source id set in the constructor (mCallback56 is 1,
     * mCallback57 is 2, mCallback58 is 3). _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;

    /**
     * mapBindings walks the view tree under root and returns an array of 22 slots indexed as
     * above, which the private constructor unpacks.
     */
    public AchievementStatsCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AchievementStatsCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means one observable slot, used for the view model at id 0.
        // The cast slots become the public view fields of the base class.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Each view is now held in a field, so the binding tags used to locate it are cleared.
        this.bestPosValue.setTag(null);
        this.bestSpeedValue.setTag(null);
        this.finishPosValue.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.personalBestValue.setTag(null);
        this.posGainedValue.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Records this binding on the root view so the root can be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback57 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback58 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback56 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // This schedules the first full bind, so the views show the model's state as soon as one
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned, not ORed, to flag 14 alone. Every apply mask in executeBindings
        // includes 0x4000, so one pass re-applies all views and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock the writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is accepted. Any other id returns false, so the caller
        // knows the value was not taken.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel ViewModel) {
        // Slot 0 now observes the new object, or nothing when it is null. Later property changes
        // on it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is part of every property mask, so the next pass re-reads every property from
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other slot returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel ViewModel, int fieldId) {
        // viewModel
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.cardWidth
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.empty
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.finishPos
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.personalBest
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.bestSpeed
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.totalSessions
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // viewModel.totalLaps
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // viewModel.eventName
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // viewModel.classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // viewModel.classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // viewModel.showShareButton
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // viewModel.backgroundId
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared in one locked step. Changes that arrive while views
        // are being updated set new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalLaps = null;
        java.lang.String viewModelBestSpeed = null;
        java.lang.String viewModelEventName = null;
        java.lang.String viewModelClassAndDate = null;
        boolean viewModelEmpty = false;
        boolean viewModelNotEmpty = false;
        float viewModelCardWidth = 0.0f;
        java.lang.String viewModelTotalSessions = null;
        boolean viewModelShowShareButton = false;
        boolean shareVisible = false;
        int viewModelBackgroundId = 0;
        java.lang.String viewModelPersonalBest = null;
        java.lang.String viewModelStartNumberAndName = null;
        java.lang.String viewModelFinishPos = null;
        java.lang.String viewModelClassAndSessionName = null;
        // The model is read once into a local, so the whole pass works on one object even if
        // setViewModel runs meanwhile. With a null model, every value below keeps its default:
        // null text, false, 0 and 0f.
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel viewModel = mViewModel;

        // 0x7fff covers flags 0–14, so model reads happen only when some input is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each read mask is flag 14, plus flag 0, plus the property's own bit. For example,
            // 0x4101 is invalidate-all, new model, or totalLaps (0x100) changed.
            if ((dirtyFlags & 0x4101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalLaps
                        viewModelTotalLaps = viewModel.getTotalLaps();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bestSpeed
                        viewModelBestSpeed = viewModel.getBestSpeed();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            // empty and its negation are computed together because both drive the visibility calls
            // under the same mask further down.
            if ((dirtyFlags & 0x4005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.isEmpty();
                    }


                // read !viewModel.empty
                viewModelNotEmpty = !viewModelEmpty;
            }
            if ((dirtyFlags & 0x4003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalSessions
                        viewModelTotalSessions = viewModel.getTotalSessions();
                    }
            }
            // 0x5005 adds showShareButton (0x1000) to the empty mask. The chosen branch of the
            // share ternary is marked only in the local snapshot: flag 16 when true, flag 15 when
            // false. These bits never reach mDirtyFlags.
            if ((dirtyFlags & 0x5005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showShareButton
                        viewModelShowShareButton = viewModel.getShowShareButton();
                    }
                if((dirtyFlags & 0x5005L) != 0) {
                    if(viewModelShowShareButton) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backgroundId
                        viewModelBackgroundId = viewModel.getBackgroundId();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.personalBest
                        viewModelPersonalBest = viewModel.getPersonalBest();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finishPos
                        viewModelFinishPos = viewModel.getFinishPos();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10000L) != 0) {
                // Suppose the snapshot is only 0x1000 (showShareButton changed) and the value is
                // true. The 0x4005 read above was skipped, so empty still holds its default false.
                // Flag 16 makes this block read empty now, and shareVisible becomes !empty.
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.isEmpty();
                }

                // read !viewModel.empty
                viewModelNotEmpty = !viewModelEmpty;
        }
        // When showShareButton is false, the ternary yields false whatever empty holds, so the
        // share container is hidden.
        if ((dirtyFlags & 0x5005L) != 0) {

                // read viewModel.showShareButton ? !viewModel.empty : false
                shareVisible = ((viewModelShowShareButton) ? (viewModelNotEmpty) : (false));
        }
            if ((dirtyFlags & 0x4041L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestPosValue, viewModelBestSpeed);
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestSpeedValue, viewModelTotalLaps);
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finishPosValue, viewModelFinishPos);
            }
            // This block runs only when flag 14 is set, from the constructor or invalidateAll, not
            // on a new model. The listeners read mViewModel at click time, so a model swap needs
            // no reattachment.
            if ((dirtyFlags & 0x4000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback56);
                // The share icon is set as the button's left compound drawable from a fixed
                // resource.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback58);
            this.shareButtonContainer.setOnClickListener(mCallback57);
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelEventName);
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelClassAndSessionName);
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelClassAndDate);
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                // With no model, 0 is passed as the resource value.
                com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView15, viewModelBackgroundId);
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                // mboundView15 gets the empty value, while mboundView2 and mboundView3 get its
                // negation. The two groups always receive opposite values.
                com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView15, viewModelEmpty);
                com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView2, viewModelNotEmpty);
                com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView3, viewModelNotEmpty);
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStartNumberAndName);
            }
            if ((dirtyFlags & 0x4081L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalBestValue, viewModelTotalSessions);
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.posGainedValue, viewModelPersonalBest);
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                // The width comes from cardWidth, or 0f with no model.
                com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
            }
        if ((dirtyFlags & 0x5005L) != 0) {

                com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.shareButtonContainer, shareVisible);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId identifies the clicked view. 1 is the root frame, which calls onClick. 2 is the
        // share container and 3 is the share button; both call share.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The local copy keeps the model from changing between this check and the call. A
                // click with no model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern as case 1, reached from the share container.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern again, reached from the share button itself.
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
        flag 2 (0x4L): viewModel.empty
        flag 3 (0x8L): viewModel.startNumberAndName
        flag 4 (0x10L): viewModel.finishPos
        flag 5 (0x20L): viewModel.personalBest
        flag 6 (0x40L): viewModel.bestSpeed
        flag 7 (0x80L): viewModel.totalSessions
        flag 8 (0x100L): viewModel.totalLaps
        flag 9 (0x200L): viewModel.eventName
        flag 10 (0x400L): viewModel.classAndSessionName
        flag 11 (0x800L): viewModel.classAndDate
        flag 12 (0x1000L): viewModel.showShareButton
        flag 13 (0x2000L): viewModel.backgroundId
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): viewModel.showShareButton ? !viewModel.empty : false, false branch
        flag 16 (0x10000L): viewModel.showShareButton ? !viewModel.empty : false, true branch
    flag mapping end*/
}
