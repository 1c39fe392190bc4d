/*
 * Implements the subscription-choice binding. It feeds the view model's
 * enableBuySelectedSubscription value to the button and the two warning views, passes the whole
 * view model to the recycler view, and sends button clicks to the view model's onClick.
 * setViewModel and the change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and runs only the steps whose
 * mask matches. The included error-view binding follows this binding for invalidation, pending
 * checks, the lifecycle owner and binding execution.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentChooseYourSubscriptionBindingImpl extends FragmentChooseYourSubscriptionBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 recycler view, 2 warning message, 3 warning icon, 4 button, 5 the
        // error layout included inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {5},
            new int[] {R.layout.generic_error_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentChooseYourSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChooseYourSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, matching onFieldChange: 0 for the view model and 1 for the included
        // error binding.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        // Registers the included binding as a child, so its changes reach this binding through
        // onFieldChange slot 1.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.warningIcon.setTag(null);
        this.warningMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, which attaches the click listener and sets the initial
        // button and warning state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is part of every mask in executeBindings (0xd,
                // 0x8 and 0x9), so all three steps run.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the child too, so a full refresh covers the included view.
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
        // Pending work in the included binding also counts as pending here.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id except BR.viewModel.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model; with null, observation simply stops.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mViewModel is @Bindable, so observers of this binding's viewModel property are notified
        // as well.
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
        // Unknown slots return false and queue no work.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1, which reruns every view-model step.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // A change to field id 41 sets only 0x4. It falls inside 0xd, so the button and
            // warnings are updated, but not inside 0x9, so the recycler view is not rebound.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is not in any mask below; the child's own updates run through
                    // executeBindingsOn.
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
            // Copying and clearing under the lock lets changes made during this pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel viewModel = mViewModel;

        // Stays false unless the view model supplies true. safeUnbox turns a null Boolean, from a
        // missing view model or a null property, into false.
        boolean androidxDatabindingEmptyUnboxViewModelEnableBuySelectedSubscription = false;
        java.lang.Boolean viewModelEnableBuySelectedSubscription = null;

        // 0xd is the view-model bit 0x1, the property bit 0x4 and the full-refresh bit 0x8
        // combined, so the property is read again for any of them.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.enableBuySelectedSubscription
                viewModelEnableBuySelectedSubscription = viewModel.getEnableBuySelectedSubscription();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableBuySelectedSubscription)
            androidxDatabindingEmptyUnboxViewModelEnableBuySelectedSubscription = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableBuySelectedSubscription);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.button.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same unboxed value goes to all three adapters; with no view model, each receives
            // false.
            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.button, androidxDatabindingEmptyUnboxViewModelEnableBuySelectedSubscription);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.warningIcon, androidxDatabindingEmptyUnboxViewModelEnableBuySelectedSubscription);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.warningMessage, androidxDatabindingEmptyUnboxViewModelEnableBuySelectedSubscription);
        }
        // 0x9 is the view-model bit plus the full-refresh bit. A property-only change (0x4) gives
        // 0x4 & 0x9 = 0, so the recycler view is left alone.
        if ((dirtyFlags & 0x9L) != 0) {

            // viewModel may be null here and is passed through unchanged.
            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the included binding's pending work after this binding's own.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read when the click happens, so a click with no view model set does
        // nothing. sourceId is not checked, because this binding creates only one listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): viewModel.enableBuySelectedSubscription
        flag 3 (0x8L): null
    flag mapping end*/
}
