/*
 * Binds the live events layout to a LiveEventsViewModel. It resolves views and an included error
 * layout into a 14-slot array and watches the view model for property changes. On each rebind it
 * sets the login and list visibility, the refresh spinner, the list's view model and the click and
 * refresh callbacks. Changes are recorded as bits in mDirtyFlags under the instance lock;
 * executeBindings takes and clears the bits, then runs only the sections whose mask they hit.
 * Button clicks and pull-to-refresh come back through the two callback methods with a source id
 * and are forwarded to whichever view model is current.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLiveEventsBindingImpl extends FragmentLiveEventsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener, com.dornevik.speedhive.generated.callback.Runnable.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array is sized for all 14 slots. Slot 0 (the root) holds one include of the
        // generic_error_view layout, whose binding goes into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {6},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // Id-only views take slots 7 to 13. Slots 1 to 5 have no entry here; those are the views
        // whose tags the constructor clears after mapBindings finds them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filterContainer, 7);
        sViewsWithIds.put(R.id.sportFilterButton, 8);
        sViewsWithIds.put(R.id.countryFilterButton, 9);
        sViewsWithIds.put(R.id.dateFilterButton, 10);
        sViewsWithIds.put(R.id.separatorView, 11);
        sViewsWithIds.put(R.id.live_timing_login_bg, 12);
        sViewsWithIds.put(R.id.results_message, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and never replaced, so the listeners set on the views stay
     * valid across view-model changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final java.lang.Runnable mCallback83;

    public FragmentLiveEventsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 matches the slot count given to IncludedLayouts: root, five expression views, the
        // include and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLiveEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included error binding and field 1 is the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[9]
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[5]
            , (com.dornevik.speedhive.views.EventFilterButton) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.genericErrorView);
        // Clears the tags on the views found in slots 0 to 5 once mapBindings has located them;
        // setRootTag then records this binding on the root view.
        this.liveTimingLoginView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.resultsLoginButton.setTag(null);
        this.signupButton.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // The number passed to each callback is its source id. 2 and 3 select the login and signup
        // branches in _internalCallbackOnClick, and 1 is the refresh Runnable.
        mCallback85 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback83 = new com.dornevik.speedhive.generated.callback.Runnable(this, 1);
        // Runs after field initializers, so it replaces the all-ones starting value of mDirtyFlags
        // with 0x10 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings contains it, so the
                // next pass runs all sections, including the listener section that no other bit
                // reaches.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the include too keeps both bindings refreshed together on a full rebind.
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
        // The include has its own dirty state, so this binding counts as pending while that one
        // is.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value under BR.viewModel is not a
            // LiveEventsViewModel.
            setViewModel((com.dornevik.speedhive.features.live.events.LiveEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.events.LiveEventsViewModel ViewModel) {
        // Moves observation in slot 1 to the new model, so its property changes reach
        // onChangeViewModel and not the old model's.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 hits masks 0x1a, 0x16 and 0x12, so the next pass redoes visibility, refreshing
            // and the list's view model but not the listeners, which need 0x10.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.events.LiveEventsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // BR._all means the included binding reported a change to all of its properties, so flag
        // 0x1 is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps a view-model property id to a dirty bit. For example, fieldId 130 sets 0x4, which only
     * mask 0x16 covers, so the next pass updates just the spinner. fieldId 101 sets 0x8, which
     * only mask 0x1a covers, so only visibility changes. Any other id returns false and nothing is
     * rebound.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.events.LiveEventsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults are what a null view model produces: isLoggedIn false and refreshing
        // false.
        long dirtyFlags = 0;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;
        boolean viewModelRefreshing = false;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;
        com.dornevik.speedhive.features.live.events.LiveEventsViewModel viewModel = mViewModel;
        boolean viewModelIsLoggedIn = false;

        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1e covers view model, refreshing, isLoggedIn and full rebind, so a pass dirtied only
        // by the include (0x1) skips every view-model read.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1a is view model, isLoggedIn or full rebind; the spinner bit 0x4 alone does not
            // reach here.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoggedIn
                    viewModelIsLoggedIn = viewModel.isLoggedIn();
                }
                if(viewModelIsLoggedIn) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                // read viewModel.isLoggedIn ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewGONEViewVISIBLE = ((viewModelIsLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isLoggedIn ? View.VISIBLE : View.GONE
                viewModelIsLoggedInViewVISIBLEViewGONE = ((viewModelIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x16 is view model, refreshing or full rebind; the isLoggedIn bit 0x8 alone does not
            // reach here.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
            }
        }
        // Same mask as the computation above, so the visibility applied here is always freshly
        // computed rather than the zero defaults.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.liveTimingLoginView.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
            this.swipeRefreshLayout.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
        // 0x12 fires only when the model object itself was replaced or on a full rebind, so
        // property changes on the same model leave the list alone.
        if ((dirtyFlags & 0x12L) != 0) {

            com.dornevik.speedhive.features.live.events.LiveEventsViewModel vmOfDorneVikComDornevikMvvmViewmodelsViewModelViewModel0 = viewModel;
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, vmOfDorneVikComDornevikMvvmViewmodelsViewModelViewModel0);
        }
        // Runs only on a full rebind. Because the callbacks read mViewModel when they fire,
        // swapping the view model needs no new listeners.
        if ((dirtyFlags & 0x10L) != 0) {

            this.resultsLoginButton.setOnClickListener(mCallback84);
            this.signupButton.setOnClickListener(mCallback85);
            com.dornevik.speedhive.features.base.BindingAdapters.onRefresh(this.swipeRefreshLayout, mCallback83);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Applied on the same mask as the read, so the value set is never the false default
            // left from a skipped read.
            com.dornevik.speedhive.features.base.BindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelRefreshing);
        }
        // Runs the include's pending bindings on every pass, including passes where no bit of this
        // binding was set.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean viewModelIsNotNull = false;
                // Reads the field once so the null check and the call use the same model even if
                // setViewModel runs on another thread in between.
                com.dornevik.speedhive.features.live.events.LiveEventsViewModel viewModel = mViewModel;
                viewModelIsNotNull = viewModel != null;

                if (viewModelIsNotNull) {

                    // A click made while no view model is set is dropped.
                    viewModel.onClickLogin();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean viewModelIsNotNull = false;
                com.dornevik.speedhive.features.live.events.LiveEventsViewModel viewModel = mViewModel;
                viewModelIsNotNull = viewModel != null;

                if (viewModelIsNotNull) {

                    viewModel.onClickSignup();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // localize variables for thread safety
        boolean viewModelIsNotNull = false;
        com.dornevik.speedhive.features.live.events.LiveEventsViewModel viewModel = mViewModel;
        viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            viewModel.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.isLoggedIn
        flag 4 (0x10L): full rebind
        flags 5-8 (0x20L-0x100L): branches of viewModel.isLoggedIn
    flag mapping end*/
}
