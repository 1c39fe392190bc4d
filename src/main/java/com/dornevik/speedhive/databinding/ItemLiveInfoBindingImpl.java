/*
 * Shows the time and announcement of a LiveInfoItemViewModel in two TextViews inside a
 * LinearLayout, and has no click handling. setViewModel or a property notification sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, calls only the
 * getters that are affected, and sets the matching text.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;

public class ItemLiveInfoBindingImpl extends ItemLiveInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; all three views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemLiveInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root layout and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLiveInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model; no views are passed up to the abstract class.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Both text masks, 0xb and 0xd, contain it, so both
                // texts are refreshed.
                mDirtyFlags = 0x8L;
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only one registered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 146 sets 0x2 (time) and id 6 sets 0x4 (announcement), while BR._all sets 0x1. Any other
     * id returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // time
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // announcement
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so an update that arrives during the pass
        // schedules a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTime = null;
        java.lang.String viewModelAnnouncement = null;
        com.dornevik.speedhive.features.live.classification.info.LiveInfoItemViewModel viewModel = mViewModel;

        // 0xf covers all four bits; the reads below then narrow this to the fields that actually
        // changed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is announcement (0x4), the view model (0x1) and a full rebind (0x8). A time-only
            // change (0x2) does not re-read the announcement.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.announcement
                        viewModelAnnouncement = viewModel.getAnnouncement();
                    }
            }
            // 0xb is time (0x2), the view model (0x1) and a full rebind (0x8). A null view model
            // leaves the text null.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
            }
        }
        // Uses the same mask as the read above, so the TextView is written only when viewModelTime
        // was actually read. A pending announcement change therefore does not clear the time text.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTime);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAnnouncement);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.announcement
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
