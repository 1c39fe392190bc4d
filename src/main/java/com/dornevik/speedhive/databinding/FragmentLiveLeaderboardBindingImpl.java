/*
 * Binds the live leaderboard layout to its view model. The constructor resolves the layout's views
 * into a slot array, wraps the included error view and the optional header and divider views, then
 * schedules a full first pass. setViewModel and onFieldChange only set bits in mDirtyFlags under
 * the object lock. executeBindings later takes those bits, pushes the view model's dynamic views
 * into headerContainer and the view model itself into the recycler view, then runs the included
 * error view's own pass.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLiveLeaderboardBindingImpl extends FragmentLiveLeaderboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the count passed to mapBindings. The root view at slot 0 includes the
        // generic_error_view layout, and its binding is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {7},
            new int[] {R.layout.generic_error_view});
        // Views without a binding tag are found by id instead: the header goes to slot 4 and the
        // horizontal scroll view to slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView5;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView6;

    public FragmentLiveLeaderboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveLeaderboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 and 1, which onFieldChange handles.
        // An empty header slot leaves the header null instead of calling bind.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[7]
            , (bindings[4] != null) ? com.dornevik.speedhive.databinding.HeaderLiveLeaderboardBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.headerContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both divider includes are optional, and a null slot leaves the field null, so any use
        // must check first.
        this.mboundView5 = (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView6 = (bindings[6] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[6]) : null;
        this.recyclerView.setTag(null);
        setContainedBinding(this.genericErrorView);
        setRootTag(root);
        // This runs after every field is set, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them. 0x8 alone is enough
                // because both masks in executeBindings (0xd and 0x9) include it.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel ViewModel) {
        // Observes the new view model as local field 0, so its property changes reach
        // onChangeViewModel. With null, executeBindings binds a null dynamic-views value.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so a new view model rebinds both the header and the list.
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
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1. Field id 39 sets only 0x4, which is in the header mask
        // 0xd but not in the list mask 0x9. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Bit 0x2 is in neither mask, so an error-view change leaves the header and the list
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during the
            // pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel viewModel = mViewModel;
        android.widget.LinearLayout viewModelDynamicViews = null;

        // Example: after only a dynamicViews change the flags are 0x4. 0x4 & 0xd is nonzero, so
        // the header is rebuilt; 0x4 & 0x9 is zero, so the recycler view is untouched.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.dynamicViews
                    viewModelDynamicViews = viewModel.getDynamicViews();
                }


                // read BindingAdapters.bindCreateView(headerContainer, viewModel.dynamicViews)
                com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.headerContainer, viewModelDynamicViews);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs on every pass, whatever the flags, so the included error view flushes its own
        // changes.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): viewModel.dynamicViews
        flag 3 (0x8L): null
    flag mapping end*/
}
