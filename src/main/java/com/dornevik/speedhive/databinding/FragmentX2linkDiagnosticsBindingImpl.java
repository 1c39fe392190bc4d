/*
 * Keeps the diagnostics screen in step with its X2LinkDiagnosticsViewModel. The constructor maps
 * the inflated views into a bindings array, wires in the included error view and a click callback,
 * then marks everything dirty. setViewModel and change notifications set bits in mDirtyFlags. On
 * the next rebind, executeBindings consumes those bits: it pushes the view model into the
 * RecyclerView and attaches the send button's listener. Taps on send come back through
 * _internalCallbackOnClick, which forwards to the view model's onClick when one is set. The
 * included genericErrorView is invalidated, rebound and given the lifecycle owner alongside this
 * binding.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentX2linkDiagnosticsBindingImpl extends FragmentX2linkDiagnosticsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 0, the root, includes generic_error_view, and that binding lands
        // in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {4},
            new int[] {R.layout.generic_error_view});
        // These views are located by id rather than by tag: separator goes to slot 3 and
        // headerWrapper to slot 5, matching the indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.headerWrapper, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor, and attached to send only during the initial binding pass.
     */
    private final android.view.View.OnClickListener mCallback63;
    // bit 0: viewModel, bit 1: genericErrorView, bit 2: initial bindings
    private long mDirtyFlags;

    public FragmentX2linkDiagnosticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the six-slot array from the view tree before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentX2linkDiagnosticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the view model and 1 for genericErrorView, matching
        // updateRegistration and onFieldChange. separator is wrapped with
        // ListViewDividerBinding.bind when slot 3 holds a view.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[1]
            , bindings[3] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[3]) : null
            );
        // All bits stay set until invalidateAll below replaces them with the initial-binding bit.
        this.mDirtyFlags = -1;
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings matched on, now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, the Listener method; this is the
        // only callback, so that method ignores the id.
        mCallback63 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing drops any pending bits, which is safe to lose
                // because the initial bit 0x4 makes executeBindings run both of its branches.
                mDirtyFlags = 0x4L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags takes.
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
        // Any id other than viewModel returns false and changes nothing; a value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel ViewModel) {
        // Moves observable slot 0 to the new view model so that its change notices reach
        // onFieldChange; the previous model stops being observed.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model and slot 1 the included error view; returning true asks the
        // base class to schedule a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1; any other property id returns false and schedules
            // nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is not in either mask tested by executeBindings, so this change
                        // only leads to executeBindingsOn(genericErrorView).
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a bit set while binding
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel viewModel = mViewModel;
        // 0x5 is the view-model bit 0x1 or the initial bit 0x4. For example, after setViewModel
        // the flags are 0x1, and 0x1 & 0x5 = 1, so the RecyclerView gets the new model; a null
        // model is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // The listener is attached only on the initial pass; a later setViewModel gives 0x1 & 0x4
        // = 0 and leaves it in place, because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.send.setOnClickListener(mCallback63);
        }

        // Lets the included error view apply its own pending bindings in the same pass.
        executeBindingsOn(genericErrorView);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read into a local once, so the null check and the call see the same
        // object; the flag is true when a model is present, and a tap with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

}
