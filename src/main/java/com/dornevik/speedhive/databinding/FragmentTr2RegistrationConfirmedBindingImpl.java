/*
 * Binding that keeps all pending work as bits in one long, mDirtyFlags. setViewModel, the
 * field-change callbacks and invalidateAll set those bits, and executeBindings later reads and
 * clears them under a lock. It then re-reads the view model only when a matching bit is set and
 * pushes the values into visibility and text. The included error view has its own binding, linked
 * as a contained child. Invalidation, pending checks, the lifecycle owner and binding execution
 * are each forwarded to that child.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation.RegistrationConfirmationViewModel;

/**
 * Binds the TR2 registration confirmation: the battery hint shows when the transponder reports
 * battery information, the subscription hint and its end date when the licence is not unlimited,
 * and viewMyProfile goes to RegistrationConfirmationViewModel.viewMyProfile (source id 1).
 */
public class FragmentTr2RegistrationConfirmedBindingImpl extends FragmentTr2RegistrationConfirmedBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots. The root (index 0) includes generic_error_view, whose binding lands in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"generic_error_view"},
            new int[] {7},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // Views without expressions go to slots 8 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.checkImage, 8);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.cupImage, 9);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.goodToKnow, 10);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.transponderSuccessfullyRegistered, 11);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.whenYourEventResultsArePublishedToSpeedhiveYouCanFindThemInMyResultsTab, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 5 is not passed to the base constructor, so only this class holds the end-date text
     * view.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTr2RegistrationConfirmedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-slot array, using sIncludes and
        // sViewsWithIds to place the included binding and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments are matched by position, so their order must follow the base constructor's
     * parameters exactly.
     */
    private FragmentTr2RegistrationConfirmedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the included error view binding and 1 is the view model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // mapBindings locates these views by their tags; the tags are cleared once the views are
        // captured.
        this.batteryImage.setTag(null);
        this.fullBatteryLastsAbout5Days.setTag(null);
        // Links the included binding as a child, so a rebind it requests goes through this
        // binding.
        setContainedBinding(this.genericErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.subscriptionImage.setTag(null);
        this.subscriptionIsValidUntilYouNeedToRenewIt.setTag(null);
        this.viewMyProfile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created: the 0x4 pass attaches the listener, which would still
        // be null if this ran first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any earlier bits are replaced; 0x4 alone suffices
                // because 0x4 & 0x6 = 0x4 still passes the read check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty flags, so it must be invalidated separately.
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
        // Pending work in the included binding counts as pending here too.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than viewModel leaves this false, telling the caller this layout
        // does not use it.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((RegistrationConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RegistrationConfirmationViewModel ViewModel) {
        // Observes the new view model in local slot 1 in place of the old one; passing null drops
        // the observation.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings; views are updated on the next pass, not in this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observations made by the included binding follow the same lifecycle
        // owner.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 for the error view, 1 for the view
        // model; any other id causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((RegistrationConfirmationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Only a whole-object change of the included binding is recorded, as bit 0x1; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RegistrationConfirmationViewModel ViewModel, int fieldId) {
        // The view model only sends whole-object changes, so every property hangs on 0x2.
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
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for a
        // later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply with no view model: both groups are hidden and the end-date text
        // becomes null.
        boolean viewModelShowBattery = false;
        boolean viewModelShowSubscription = false;
        java.lang.String viewModelSubscriptionEndDate = null;
        RegistrationConfirmationViewModel viewModel = mViewModel;

        // Mask 0x6 means the view model changed (0x2) or everything was invalidated (0x4). For
        // example, flags 0x1 give 0x1 & 0x6 = 0, so nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showBattery
                    viewModelShowBattery = viewModel.getShowBattery();
                    // read viewModel.showSubscription
                    viewModelShowSubscription = viewModel.getShowSubscription();
                    // read viewModel.subscriptionEndDate
                    viewModelSubscriptionEndDate = viewModel.getSubscriptionEndDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setIsVisible(this.batteryImage, viewModelShowBattery);
            BindingAdapters.setIsVisible(this.fullBatteryLastsAbout5Days, viewModelShowBattery);
            BindingAdapters.setIsVisible(this.subscriptionImage, viewModelShowSubscription);
            BindingAdapters.setIsVisible(this.subscriptionIsValidUntilYouNeedToRenewIt, viewModelShowSubscription);
            // The end-date text shares the showSubscription visibility with the subscription image
            // and hint.
            BindingAdapters.setIsVisible(this.mboundView5, viewModelShowSubscription);
            // Text is set even while hidden, so it is already current when the view is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSubscriptionEndDate);
        }
        // The listener is attached only on a full invalidate; swapping the view model needs no new
        // listener because the click reads mViewModel when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewMyProfile.setOnClickListener(mCallback1);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views.
        executeBindingsOn(genericErrorView);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at click time; with none set the tap is dropped.
        RegistrationConfirmationViewModel viewModel = mViewModel;
        // sourceId is not checked: mCallback1 is the only callback, so every click arrives from
        // viewMyProfile.
        if (viewModel != null) {
            viewModel.viewMyProfile(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
