/*
 * Concrete binding for the event videos layout. It maps the root, the RecyclerView and the
 * included error view into three slots, passes them to the parent and links the included binding
 * as a child. A view model set through setViewModel or setVariable is registered for change
 * callbacks, marks dirty bit 0x1 and requests a rebind. executeBindings then pushes the model to
 * the RecyclerView through ViewModelBindings and runs the included binding's pending work. All
 * dirty-flag access happens under the instance lock.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentEventVideosBindingImpl extends FragmentEventVideosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes generic_error_view, whose binding lands in slot 2; slot 1 is
        // the RecyclerView, found by its tag since sViewsWithIds is null.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {2},
            new int[] {R.layout.generic_error_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEventVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEventVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches the view model, slot 1 the included error binding.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Makes this binding the container of the included one, so its rebinds are driven from
        // this binding's passes.
        setContainedBinding(this.genericErrorView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind, which the 0x5 mask in executeBindings accepts even
                // before any view model is set.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted; any other id returns false so the caller knows
        // nothing was stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.videos.EventVideosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.videos.EventVideosViewModel ViewModel) {
        // Moves the observer in slot 0 from any earlier model to this one; passing null just drops
        // it.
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
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.videos.EventVideosViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.videos.EventVideosViewModel ViewModel, int fieldId) {
        // Only a change flagged for all properties marks the model dirty; a change to one named
        // property returns false and triggers no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.results.videos.EventVideosViewModel viewModel = mViewModel;

        // 0x5 covers the view model bit and the full-rebind bit. After construction the flags are
        // 0x4, and 0x4 & 0x5 is 0x4, so the model is applied even when null. A change only to the
        // error view gives 0x2 & 0x5 = 0 and skips this call.
        if ((dirtyFlags & 0x5L) != 0) {
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the included binding's pending bindings in the same pass.
        executeBindingsOn(genericErrorView);
    }
    // dirty flag bits: 0x1 viewModel, 0x2 genericErrorView, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
