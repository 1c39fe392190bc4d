/*
 * Copies the view model's flag and race-type images, run name, race time and lap count into the
 * classification layout's views. A new view model, or an observed property change, sets a bit in
 * mDirtyFlags. requestRebind then schedules executeBindings, which snapshots and clears the bits
 * and rewrites only the views whose mask overlaps them. Every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ActivityLiveClassificationBindingImpl extends ActivityLiveClassificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without bound expressions to slots 7 to 10 of the 11-entry array
        // that mapBindings fills. Slots 0 to 6 are the root, the bound views and the popup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Bound from slot 6 only when that view exists in the inflated layout, so it can be null.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding mboundView01;

    public ActivityLiveClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLiveClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, which setViewModel
        // registers as field 0. Slots 1 and 2 are the flag and race-type images; slots 3, 4 and 5
        // are lapTimeTextView, lapTimeTextView2 and lapNumberTextView3.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Clears the lookup tags on the bound views once they are held in fields.
        this.flagImageView.setTag(null);
        this.lapNumberTextView3.setTag(null);
        this.lapTimeTextView.setTag(null);
        this.lapTimeTextView2.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (bindings[6] != null) ? com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding.bind((android.view.View)bindings[6]) : null;
        this.raceTypeImageView.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x40, which is enough for the first
        // executeBindings to set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every view mask (0x43, 0x45, 0x49, 0x51, 0x61), so it alone
                // forces all five views to be rewritten.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, and is also true before
            // construction finishes because mDirtyFlags starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than viewModel returns false and leaves the value unset.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel ViewModel) {
        // Moves the property listener to the new model, or drops it for null, under local field 0,
        // which routes later changes into onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new model refreshes all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel ViewModel, int fieldId) {
        // Returning true asks ViewDataBinding for a rebind; a field id not listed returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            // flagImageSourceId
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 103) {
            // raceTypeImageSourceId
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 114) {
            // runName
            synchronized(this) {
                    // Example: a runName change sets 0x8, and only the mask 0x49 (0x40 | 0x8 |
                    // 0x1) includes it, so lapTimeTextView is the only view reset.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 102) {
            // raceTime
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 74) {
            // laps
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any bit set while binding runs for the next
            // pass, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFlagImageSourceId = 0;
        java.lang.String viewModelLaps = null;
        java.lang.String viewModelRunName = null;
        int viewModelRaceTypeImageSourceId = 0;
        com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel viewModel = mViewModel;
        java.lang.String viewModelRaceTime = null;

        // 0x7f covers all seven bits; when none are set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {
                    // With a null model the defaults stay in place: 0 for both image ids and null
                    // for all three texts.
                    if (viewModel != null) {
                        // read viewModel.flagImageSourceId
                        viewModelFlagImageSourceId = viewModel.getFlagImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.laps
                        viewModelLaps = viewModel.getLaps();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.runName
                        viewModelRunName = viewModel.getRunName();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTypeImageSourceId
                        viewModelRaceTypeImageSourceId = viewModel.getRaceTypeImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTime
                        viewModelRaceTime = viewModel.getRaceTime();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.flagImageView, viewModelFlagImageSourceId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // laps goes to lapNumberTextView3; below, runName goes to lapTimeTextView and raceTime
            // to lapTimeTextView2.
            TextViewBindingAdapter.setText(this.lapNumberTextView3, viewModelLaps);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.lapTimeTextView, viewModelRunName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.lapTimeTextView2, viewModelRaceTime);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.raceTypeImageView, viewModelRaceTypeImageSourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.flagImageSourceId
        flag 2 (0x4L): viewModel.raceTypeImageSourceId
        flag 3 (0x8L): viewModel.runName
        flag 4 (0x10L): viewModel.raceTime
        flag 5 (0x20L): viewModel.laps
        flag 6 (0x40L): null
    flag mapping end*/
}
