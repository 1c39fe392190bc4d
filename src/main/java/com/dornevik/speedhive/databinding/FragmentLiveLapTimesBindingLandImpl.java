/*
 * Keeps this Land layout in step with a LiveLapTimesViewModel, using the same dirty-bit scheme as
 * FragmentLiveLapTimesBindingImpl but tracking only the view model's dynamicViews. setViewModel
 * and onFieldChange set bits in mDirtyFlags. executeBindings then takes and clears them under the
 * lock, passes the dynamic views to the header container and the view model to the recycler view,
 * and runs the included error view binding. The lap time text views, dashboard container and
 * personal info row are passed to the base as null, so code using the base type must check them.
 * No click listener is set.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLiveLapTimesBindingLandImpl extends FragmentLiveLapTimesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; the root includes generic_error_view, whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {7},
            new int[] { R.layout.generic_error_view});
        // header (slot 4) and horizontalScrollView (slot 8) are found by id; the scroll view is
        // held but never bound to view-model data here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView11;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView12;

    public FragmentLiveLapTimesBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into 9 slots before the private constructor casts them into typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveLapTimesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the error view and 1 for the view model. The four null
        // arguments fill base fields for views this layout does not bind.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[7]
            , (bindings[4] != null) ? com.dornevik.speedhive.databinding.FragmentLiveLapTimesHeaderBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (android.widget.RelativeLayout) null
            , (android.widget.LinearLayout) null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        setContainedBinding(this.genericErrorView);
        this.headerContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The divider bindings from slots 5 and 6 are built only when those views were found, so
        // either may be null.
        this.mboundView11 = (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView12 = (bindings[6] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[6]) : null;
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is flag 3, which is part of both masks in executeBindings, so a full
                // invalidate refreshes the header container and the recycler view.
                mDirtyFlags = 0x8L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel ViewModel) {
        // Moves the local field 1 listener to the new view model, or to none when it is null, so
        // its property changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel ViewModel, int fieldId) {
        // Only BR._all (bit 0x2) and field id 39 (bit 0x4, dynamicViews in the flag map) are
        // tracked, and any other property change returns false. The Impl binding maps the same id
        // 39 to its own dynamicViews bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps a change made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.LinearLayout viewModelDynamicViews = null;
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel viewModel = mViewModel;

        // 0xe is dynamicViews (0x4), viewModel (0x2) and full invalidate (0x8); a change to only
        // the error view (0x1) skips this read, and a null view model leaves the dynamic views
        // null.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.dynamicViews
                    viewModelDynamicViews = viewModel.getDynamicViews();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.headerContainer, viewModelDynamicViews);
        }
        // 0xa leaves out 0x4, so a dynamicViews change alone does not hand the recycler view its
        // view model again.
        if ((dirtyFlags & 0xaL) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the included error view's pending bindings after this binding's own views.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.dynamicViews
        flag 3 (0x8L): null
    flag mapping end*/
}
