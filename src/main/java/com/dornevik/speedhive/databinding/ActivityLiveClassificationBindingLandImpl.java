/*
 * Implements the classification binding for a second variant of the layout, using the same views
 * and dirty-flag scheme as ActivityLiveClassificationBindingImpl. The three text views come from
 * different slots, and run name, race time and laps use a different bit order. setViewModel and
 * observed property changes set bits, and executeBindings copies and clears them under the
 * object's lock. It then rewrites each view whose mask matches.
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

public class ActivityLiveClassificationBindingLandImpl extends ActivityLiveClassificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The same four ids fill slots 7 to 10 of the 11-entry array, as in the other variant.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding mboundView01;

    public ActivityLiveClassificationBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLiveClassificationBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot 3 feeds lapTimeTextView2, slot 4 lapNumberTextView3 and slot 5
        // lapTimeTextView, so this layout holds the same fields at other positions.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        this.flagImageView.setTag(null);
        this.lapNumberTextView3.setTag(null);
        this.lapTimeTextView.setTag(null);
        this.lapTimeTextView2.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The popup binding exists only if slot 6 was found in this layout; otherwise the field is
        // null.
        this.mboundView01 = (bindings[6] != null) ? com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding.bind((android.view.View)bindings[6]) : null;
        this.raceTypeImageView.setTag(null);
        // Attaches this binding to the root so that a later bind of the same view can return it.
        setRootTag(root);
        // Sets bit 0x40 in place of the all-ones start, which makes the first pass write every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view mask here (0x43, 0x45, 0x49, 0x51, 0x61) contains 0x40, so all five
                // views are rewritten.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except viewModel, and then nothing is stored.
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
        // Registers the model as local field 0, or unregisters the old one when the model is null,
        // so that its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in all five masks, so swapping the model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registration, so other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel ViewModel, int fieldId) {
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
        else if (fieldId == 102) {
            // raceTime
            synchronized(this) {
                    // Example: a raceTime change sets 0x8 here, which only the mask 0x49 includes,
                    // so lapTimeTextView2 alone is reset.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            // laps
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 114) {
            // runName
            synchronized(this) {
                    // runName uses bit 0x20 in this variant, so it pairs with mask 0x61 rather
                    // than 0x49.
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
            // Taking and zeroing the flags together keeps a change that arrives during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLaps = null;
        int viewModelFlagImageSourceId = 0;
        java.lang.String viewModelRunName = null;
        java.lang.String viewModelRaceTime = null;
        com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel viewModel = mViewModel;
        int viewModelRaceTypeImageSourceId = 0;

        // With no bit in 0x7f set, no getter runs and no view changes.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // A null model leaves null text and 0 as the image ids.
                    if (viewModel != null) {
                        // read viewModel.laps
                        viewModelLaps = viewModel.getLaps();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flagImageSourceId
                        viewModelFlagImageSourceId = viewModel.getFlagImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.runName
                        viewModelRunName = viewModel.getRunName();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTime
                        viewModelRaceTime = viewModel.getRaceTime();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTypeImageSourceId
                        viewModelRaceTypeImageSourceId = viewModel.getRaceTypeImageSourceId();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.flagImageView, viewModelFlagImageSourceId);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // laps goes to lapNumberTextView3 under mask 0x51, runName to lapTimeTextView under
            // 0x61, and raceTime to lapTimeTextView2 under 0x49.
            TextViewBindingAdapter.setText(this.lapNumberTextView3, viewModelLaps);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.lapTimeTextView, viewModelRunName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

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
        flag 3 (0x8L): viewModel.raceTime
        flag 4 (0x10L): viewModel.laps
        flag 5 (0x20L): viewModel.runName
        flag 6 (0x40L): null
    flag mapping end*/
}
