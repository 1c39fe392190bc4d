/*
 * Keeps the portrait header's four views in step with a LiveLapTimesActivityViewModel through a
 * set of dirty bits. setViewModel, also reached through setVariable, observes the model as local
 * field 0 and marks the whole model dirty; each property change the model reports lands in
 * onChangeViewModel and marks only that property's bit. A rebind runs executeBindings, which takes
 * and clears the bits under the object's lock, reads only the properties whose mask matches and
 * writes them to their views.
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
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesActivityViewModel;

/**
 * Binds the portrait live lap times header to a LiveLapTimesActivityViewModel: the flag and
 * run-type icons, the racer and the session name.
 */
public class ActivityLiveLapTimesBindingImpl extends ActivityLiveLapTimesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared; the popup in slot 5 is bound directly in the
        // constructor instead.
        sIncludes = null;
        // Views that have ids but no binding expressions go to fixed slots 6 to 9. mapBindings
        // fills slots 0 to 5 from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.fragmentContainer, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding mboundView01;

    public ActivityLiveLapTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes a view from its slot: 1 and 2 the two ImageViews, 3 and 4 the two TextViews,
     * 6 to 9 the views listed in sViewsWithIds; a view of another type in a slot fails the cast.
     */
    private ActivityLiveLapTimesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the view model, as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clearing the tags that marked these views for mapBindings leaves their tags free for
        // other use.
        this.flagImageView.setTag(null);
        this.lapTimeTextView.setTag(null);
        this.lapTimeTextView2.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The new-session popup (slot 5) is found by LiveLapTimesActivity through its ids.
        this.mboundView01 = (bindings[5] != null) ? com.dornevik.speedhive.databinding.LiveTimingNewSessionPopupBinding.bind((android.view.View)bindings[5]) : null;
        this.raceTypeImageView.setTag(null);
        // Stores this binding on the root view, where the data binding library finds it again for
        // that view.
        setRootTag(root);
        // Sets only the all bit, so the first pass after construction writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is in every mask executeBindings tests, so
                // the next pass reads and writes all four values.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((LiveLapTimesActivityViewModel) variable);
        }
        else {
            // Other ids are not variables of this layout; returning false tells the caller nothing
            // was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveLapTimesActivityViewModel ViewModel) {
        // Moves the observation of local field 0 to the new model, so property changes from the
        // previous model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every property mask, so a new model rereads all four properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveLapTimesActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LiveLapTimesActivityViewModel ViewModel, int fieldId) {
        // A whole-model change sets the same bit as a new model, so all four properties are
        // reread.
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
        else if (fieldId == 104) {
            // racerName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 116) {
            // sessionName
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // A property this layout does not show leaves the flags untouched and returns false, so it
        // causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that lands during this
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when viewModel is null: both icons then get resource id 0 and both texts
        // get null.
        int viewModelFlagImageSourceId = 0;
        int viewModelRaceTypeImageSourceId = 0;
        java.lang.String viewModelRacerName = null;
        java.lang.String viewModelSessionName = null;
        LiveLapTimesActivityViewModel viewModel = mViewModel;

        // 0x5f is the union of 0x1, 0x2, 0x4, 0x8, 0x10 and 0x40; when none of them is set there
        // is nothing to read.
        if ((dirtyFlags & 0x5fL) != 0) {
            // 0x43 is 0x40 + 0x2 + 0x1. A flagImageSourceId change alone sets 0x2, so only this
            // read and the flag icon write below run.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.flagImageSourceId
                        viewModelFlagImageSourceId = viewModel.getFlagImageSourceId();
                    }
            }
            // 0x45 is 0x40 + 0x4 + 0x1: the run-type icon's own bit plus the model and all bits.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.raceTypeImageSourceId
                        viewModelRaceTypeImageSourceId = viewModel.getRaceTypeImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.racerName
                        viewModelRacerName = viewModel.getRacerName();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sessionName
                        viewModelSessionName = viewModel.getSessionName();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            BindingAdapters.setImageResourceCompat(this.flagImageView, viewModelFlagImageSourceId);
        }
        // lapTimeTextView shows the racer (mask 0x49 = 0x40 + 0x8 + 0x1).
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.lapTimeTextView, viewModelRacerName);
        }
        // lapTimeTextView2 shows the session (mask 0x51 = 0x40 + 0x10 + 0x1).
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.lapTimeTextView2, viewModelSessionName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BindingAdapters.setImageResourceCompat(this.raceTypeImageView, viewModelRaceTypeImageSourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.flagImageSourceId
        flag 2 (0x4L): viewModel.raceTypeImageSourceId
        flag 3 (0x8L): viewModel.racerName
        flag 4 (0x10L): viewModel.sessionName
        flag 5 (0x20L): unused
        flag 6 (0x40L): all (set by invalidateAll)
    flag mapping end*/
}
