/*
 * Maps the fragment_tracking view tree into the base class fields, then keeps the visibility of
 * the loading text, map and disclaimer in step with the ErrorViewModel held by the
 * TrackingViewModel. Changes arrive through setViewModel or through onFieldChange callbacks from
 * observed objects, and each sets bits in mDirtyFlags under the instance lock. requestRebind later
 * leads to executeBindings, which takes and clears the flags and reapplies only the bindings whose
 * bits are set. The included error view binding is invalidated, given the lifecycle owner and
 * rebound alongside this one.
 */
package com.dornevik.speedhive.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentTrackingBindingImpl extends FragmentTrackingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has seven slots; the include under the root (slot 0) places the
        // generic_error_view binding at index 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {6},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // With no id-only views, every bound view comes from its position in the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5 may be absent from the inflated tree, so this stays null unless a view was found
     * there.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView2;

    public FragmentTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root and fills a seven-element array in the index order that the
        // private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The count 3 matches the observer slots 0 to 2 used by updateRegistration and
        // onFieldChange; indices 6, 3, 1, 4 and 2 map to genericErrorView, loadingData, map,
        // marchingAntsDisclaimer and name.
        super(bindingComponent, root, 3
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Registers the included binding so its changes reach this binding.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings read, here and for each bound view below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null;
        loadingData.setTag(null);
        map.setTag(null);
        marchingAntsDisclaimer.setTag(null);
        name.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every visibility is applied before any model event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 6 (0x40) is included in every mask tested in executeBindings (0x7d, 0x65,
                // 0x55 and 0x4d), so the next pass recomputes all three visibilities.
                mDirtyFlags = 0x40L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags are read under the lock because setters and field callbacks write them under
            // the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false so the caller
        // knows nothing was set.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel ViewModel) {
        // Moves the observer in slot 2 to the new model, so its later changes arrive as
        // onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask in executeBindings, so a new model refreshes all three
            // views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe lifecycle-aware data.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the error view model, 1 for
        // the included binding, 2 for the view model; a true result means a flag was set and a
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorViewModel((com.dornevik.speedhive.viewmodels.ErrorViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewModel(com.dornevik.speedhive.viewmodels.ErrorViewModel ViewModelErrorViewModel, int fieldId) {
        // A whole-object change sets bit 0x1, which every mask contains; each of the three
        // specific field ids below sets one bit that reaches a single view (0x8 only in 0x4d for
        // the map, 0x10 only in 0x55 for the loading text, 0x20 only in 0x65 for the disclaimer).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No mask in executeBindings tests 0x2; the included binding is rebound by
                    // executeBindingsOn on every pass regardless.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
        // Taking and clearing the flags under the lock means changes that arrive while binding set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelErrorViewModelShowError = false;
        boolean viewModelErrorViewModelShow = false;
        boolean viewModelErrorViewModelShowLoadingIndicator = false;
        boolean viewModelErrorViewModelShowNot = false;
        boolean viewModelErrorViewModelShowErrorNot = false;
        com.dornevik.speedhive.viewmodels.ErrorViewModel viewModelErrorViewModel = null;
        com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel viewModel = mViewModel;

        // 0x7d covers every flag except 0x2; when any is set, errorViewModel is re-read and slot 0
        // re-registered so a replaced ErrorViewModel is observed.
        if ((dirtyFlags & 0x7dL) != 0) {
            if (viewModel != null) {
                viewModelErrorViewModel = viewModel.errorViewModel;
            }
            updateRegistration(0, viewModelErrorViewModel);

            if ((dirtyFlags & 0x65L) != 0) {
                // With no model, all reads keep their false defaults, so the values passed on are
                // false for the loading text, true for the map and true for the disclaimer.
                if (viewModelErrorViewModel != null) {
                    viewModelErrorViewModelShow = viewModelErrorViewModel.getShow();
                }
                viewModelErrorViewModelShowNot = !viewModelErrorViewModelShow;
            }
            if ((dirtyFlags & 0x55L) != 0) {
                if (viewModelErrorViewModel != null) {
                    viewModelErrorViewModelShowLoadingIndicator = viewModelErrorViewModel.getShowLoadingIndicator();
                }
            }
            if ((dirtyFlags & 0x4dL) != 0) {
                if (viewModelErrorViewModel != null) {
                    viewModelErrorViewModelShowError = viewModelErrorViewModel.getShowError();
                }
                viewModelErrorViewModelShowErrorNot = !viewModelErrorViewModelShowError;
            }
        }
        // For example, a change that sets only 0x10 matches 0x55 alone, so only loadingData is
        // updated.
        if ((dirtyFlags & 0x55L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.loadingData, viewModelErrorViewModelShowLoadingIndicator);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // The map receives the negation of showError.
            com.dornevik.speedhive.features.base.BindingAdapters.setVisibility(this.map, viewModelErrorViewModelShowErrorNot);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // The disclaimer receives the negation of show.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.marchingAntsDisclaimer, viewModelErrorViewModelShowNot);
        }
        // The included binding is rebound on every pass, whatever flags were set.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorViewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.errorViewModel.showError
        flag 4 (0x10L): viewModel.errorViewModel.showLoadingIndicator
        flag 5 (0x20L): viewModel.errorViewModel.show
        flag 6 (0x40L): null
    */
}
