/*
 * Binds a personal stats card view model to a card layout. It holds references to the card's
 * views, watches the view model for property changes, and writes the view model's strings, card
 * width and arrow state into those views. Each property change sets one bit in mDirtyFlags through
 * onChangeViewModel, and requestRebind schedules executeBindings. executeBindings takes and clears
 * those bits, calls only the getters whose bits are set, and pushes those values to their views.
 * Clicks on the share button or its container come back through _internalCallbackOnClick and call
 * share on the current view model, if one is set.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the Listener interface so that the two click wrappers built in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class PodiumPersonalStatsCardViewBindingImpl extends PodiumPersonalStatsCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value sit at array indexes 15 to 21, after the bound
        // views at 0 to 14. mapBindings fills a 22-slot array from these entries together with the
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finishPosTitle, 15);
        sViewsWithIds.put(R.id.posGainedTitle, 16);
        sViewsWithIds.put(R.id.bestPosTitle, 17);
        sViewsWithIds.put(R.id.personalBestTitle, 18);
        sViewsWithIds.put(R.id.bestSpeedTitle, 19);
        sViewsWithIds.put(R.id.totalLapsTitle, 20);
        sViewsWithIds.put(R.id.event_info_view, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * These text views only receive values from the view model and are reached through their array
     * index rather than a public field. View 10 shows the event name, 11 the class and session
     * name, 12 the class and date, and 2 the start number and name.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback7 carries source id 1 and is set on shareButtonContainer; mCallback8 carries source
     * id 2 and is set on shareButton. Both end in a call to share.
     */
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Used when the card's layout is inflated or bound. mapBindings walks root and collects the
     * views into a 22-entry array, which the private constructor then casts into fields.
     */
    public PodiumPersonalStatsCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PodiumPersonalStatsCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: only the view model, watched in slot 0 by
        // updateRegistration and onFieldChange. Each cast after it must match the view type the
        // layout has at that index, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clearing the tags removes the markers the layout used so that mapBindings could find
        // these views. setRootTag then ties the root view to this binding so it can be looked up
        // from the root.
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
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.personalBestValue.setTag(null);
        this.posArrow.setTag(null);
        this.posGainedValue.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        this.totalLapsValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // This must come last. It replaces the all-ones starting value of mDirtyFlags with 0x4000
        // and schedules the first full binding, which needs the fields and callbacks above to be
        // set already.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit layout of mDirtyFlags: 0x1 means the view model was replaced or all its properties
        // changed; 0x2 to 0x2000 are one bit per observed property, in the order tested in
        // onChangeViewModel; 0x4000 means a full rebind. Setting only 0x4000 is enough, because
        // every test in executeBindings includes that bit.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is left, including the 0x4000 set at construction, until
        // executeBindings takes and zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel ViewModel) {
        // Moves observation from the old view model to the new one in slot 0, so that later
        // property changes from the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every getter test in executeBindings, so a new view model causes
            // all of its values to be read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that its viewModel property changed, and then the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other local field id is ignored and reported
        // as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            // BR._all means every property may have changed, so it sets the same 0x1 bit as a new
            // view model, which re-reads every getter.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
            // The numeric ids are the BR ids of the properties named in the comments above each
            // test. Each id maps to its own bit, and returning true reports that a rebind is
            // needed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // finishPos
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // posGained
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // showArrow
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // showArrowUp
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // bestWorstPos
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // personalBest
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // bestSpeed
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // totalLaps
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unknown property id leaves the flags untouched and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A property that changes while the
        // views are being updated therefore sets a fresh bit for the next pass instead of being
        // wiped with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null strings,
        // width 0f, and both arrow flags false.
        String viewModelBestWorstPos = null;
        boolean viewModelShowArrow = false;
        float viewModelCardWidth = 0f;
        String viewModelPosGained = null;
        com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel viewModel = mViewModel;
        String viewModelTotalLaps = null;
        android.graphics.drawable.Drawable viewModelShowArrowUpPosArrowAndroidDrawableArrowUpPosArrowAndroidDrawableArrowDown = null;
        String viewModelPersonalBest = null;
        String viewModelClassAndSessionName = null;
        String viewModelStartNumberAndName = null;
        String viewModelClassAndDate = null;
        boolean viewModelShowArrowUp = false;
        String viewModelBestSpeed = null;
        String viewModelFinishPos = null;
        String viewModelEventName = null;

        // 0x7fff covers bits 0x1 through 0x4000, so the reads below run only if one of those bits
        // is set. Each read mask is 0x4000 plus 0x1 plus the property's own bit, for example
        // 0x4081 for bestWorstPos at bit 0x80.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x4081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bestWorstPos
                        viewModelBestWorstPos = viewModel.getBestWorstPos();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showArrow
                        viewModelShowArrow = viewModel.getShowArrow();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.posGained
                        viewModelPosGained = viewModel.getPosGained();
                    }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalLaps
                        viewModelTotalLaps = viewModel.getTotalLaps();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showArrowUp
                        viewModelShowArrowUp = viewModel.getShowArrowUp();
                    }
                // The drawable is picked from showArrowUp: true gives arrow_up, and false gives
                // arrow_down. False is also the result when the view model is null, so arrow_down
                // is used then. posArrow's context loads the drawable.
                if((dirtyFlags & 0x4041L) != 0) {
                    if(viewModelShowArrowUp) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.showArrowUp ? @drawable/arrow_up : @drawable/arrow_down
                    viewModelShowArrowUpPosArrowAndroidDrawableArrowUpPosArrowAndroidDrawableArrowDown = viewModelShowArrowUp ? androidx.appcompat.content.res.AppCompatResources.getDrawable(posArrow.getContext(), R.drawable.arrow_up) : androidx.appcompat.content.res.AppCompatResources.getDrawable(posArrow.getContext(), R.drawable.arrow_down);
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.personalBest
                        viewModelPersonalBest = viewModel.getPersonalBest();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bestSpeed
                        viewModelBestSpeed = viewModel.getBestSpeed();
                    }
            }
            // Example: a finishPos change sets only 0x8. Every read mask fails except 0x4009, so
            // getFinishPos is the only getter called and finishPosValue is the only view written.
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.finishPos
                        viewModelFinishPos = viewModel.getFinishPos();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
        }
        // Writes happen only after every read, and each write is guarded by the same mask as its
        // read. A view is touched only when its value was just fetched or reset to its default.
        if ((dirtyFlags & 0x4081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestPosValue, viewModelBestWorstPos);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestSpeedValue, viewModelBestSpeed);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finishPosValue, viewModelFinishPos);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelEventName);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalBestValue, viewModelPersonalBest);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // showArrow and showArrowUp have separate bits, so posArrow's visibility and its image
            // update independently of each other.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.posArrow, viewModelShowArrow);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageDrawableCompat(this.posArrow, viewModelShowArrowUpPosArrowAndroidDrawableArrowUpPosArrowAndroidDrawableArrowDown);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.posGainedValue, viewModelPosGained);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // A cardWidth of 0f is passed when there is no view model, because the default above
            // stays in place.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Only a full rebind (0x4000) sets the share icon and both click listeners, since none of
        // them depend on the view model. The constructor's invalidateAll is the first such rebind.
        if ((dirtyFlags & 0x4000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback8);
            this.shareButtonContainer.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLapsValue, viewModelTotalLaps);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is shareButton and 1 is shareButtonContainer, matching the constructor. Both
        // call share, and a click while no view model is set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.share();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel viewModel = mViewModel;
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
}
