/*
 * Binds the lap chart layout to a LapChartViewModel. The view model reaches the RecyclerView via
 * setRecyclerViewViewModel, and an included generic error view runs as a child binding. Views are
 * located once, at construction, into a six-slot array. The divider, tab layout and view pager are
 * found by id and only exposed; this class binds no values to them. mDirtyFlags bits (0x1 view
 * model, 0x2 error view, 0x4 full refresh) are set by the setter, the callbacks and invalidateAll.
 * executeBindings consumes them and rebinds the list only for 0x1 or 0x4.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLapChartBindingImpl extends FragmentLapChartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots so mapBindings can place those views by id: separator to 2, tabLayout
     * to 4, viewPager to 5. Slot 3 comes from sIncludes, and slots 0 and 1 are the root and the
     * list.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {3},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public FragmentLapChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLapChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the divider's root view. It is wrapped with ListViewDividerBinding.bind
        // when present and left null otherwise. Unlike the error view it is not made a contained
        // binding, so invalidateAll, hasPendingBindings and executeBindings never reach it.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , bindings[2] != null ? (com.dornevik.speedhive.databinding.ListViewDividerBinding) com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[2]) : null
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Only the root and the list have their tags cleared; the views placed by id keep theirs.
        this.constraintLayout.setTag(null);
        setContainedBinding(this.genericErrorView);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, replacing the all-ones start value, so the first pass always
        // binds the list, passing null if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is set or the error binding reports pending work. The lock is
     * released before the child is asked.
     */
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

    /**
     * Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The observer for local field 0 is moved to the new model before mViewModel changes. Bit 0x1
     * then queues the list rebind that requestRebind schedules.
     */
    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.lapchart.LapChartViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.lapchart.LapChartViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all. Single-property notifications return false and leave the flags
     * unchanged.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.lapchart.LapChartViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so bits set during the pass wait for the next
     * one. Example: 0x4 & 0x5 is 0x4, so the list is bound, while 0x2 & 0x5 is 0, so only the
     * error view is executed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.results.lapchart.LapChartViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): null
    flag mapping end*/
}
