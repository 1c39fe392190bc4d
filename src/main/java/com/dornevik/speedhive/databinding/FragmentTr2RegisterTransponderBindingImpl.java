/*
 * Connects the TR2 transponder registration layout to a RegisterTransponderViewModel. It maps the
 * inflated views into fields, observes the view model and its nested ErrorViewModel, and
 * recomputes only the views whose inputs changed. Change notifications set bits in mDirtyFlags
 * under a lock. requestRebind then leads to executeBindings, which takes and clears those bits,
 * reads the view-model values each set bit needs and pushes them into the views. The two register
 * buttons send clicks through numbered callbacks back into the view model. The included error view
 * is a child binding: invalidation, the pending check, the lifecycle owner and execution are all
 * passed on to it.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentTr2RegisterTransponderBindingImpl extends FragmentTr2RegisterTransponderBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * Describes included layouts for the 26-slot binding array: the container at slot 1 holds a
     * generic_error_view include whose binding lands at slot 15.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the binding array so these views are exposed as fields even
     * though no value is bound to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"generic_error_view"},
            new int[] {15},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.separator, 14);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.transponder_is_inactive, 16);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.card_view, 17);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineHorizontal1, 18);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.guidelineHorizontal2, 19);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.register_to, 20);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.transponder_dock_image, 21);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.transponder_in_cradle, 22);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.registerTransponderTitle, 23);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.stepContainer, 24);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.btnRegisterTr2dp, 25);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * The root and the two inner containers are kept only in this class; their tags are cleared
     * but no value is ever bound to them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback24;
    /**
     * mCallback24 serves the registerTr2Transponder button with source id 1 and mCallback25 the
     * registerTr2dpTransponder button with source id 2; both dispatch to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback25;
    // one bit per observed field; 0x1000 forces a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view to fill a 26-element array using the include and id tables,
     * then hands that array to the private constructor.
     */
    public FragmentTr2RegisterTransponderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observable slots: 0 for the included error view, 1
     * for the nested ErrorViewModel and 2 for the view model, matching the cases in onFieldChange.
     * The divider at slot 14 is wrapped in its own binding only when that view exists, otherwise
     * null is passed.
     */
    private FragmentTr2RegisterTransponderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[23]
            , bindings[14] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[14]) : null
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            );
        // Tags are cleared on the views that receive bound values; setContainedBinding makes the
        // included error view report its changes as local field 0.
        this.cardViewDockTransponder.setTag(null);
        this.email.setTag(null);
        setContainedBinding(this.genericErrorView);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        this.profileName.setTag(null);
        this.registerTr2Transponder.setTag(null);
        this.registerTr2dpBottomsheet.setTag(null);
        this.registerTr2dpTransponder.setTag(null);
        this.subscription.setTag(null);
        this.transponderImage.setTag(null);
        this.transponderName.setTag(null);
        this.triangle.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // listeners
        mCallback24 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before invalidateAll, because the first executeBindings sees
        // the 0x1000 bit and attaches them to the buttons.
        mCallback25 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Schedules the initial full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones starting value: 0x1000
                // alone is enough because every block in executeBindings also tests that bit.
                mDirtyFlags = 0x1000L;
        }
        // The included error view is invalidated as well, so its own views refresh in the same
        // pass.
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set; otherwise it asks the included
            // binding.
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
        // Returns false for any variable id other than BR.viewModel, so a caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel ViewModel) {
        // Moves observation in slot 2 to the new view model, dropping the listener on the previous
        // one; with null, nothing stays observed.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 alone dirties every view-model-derived view, because each block mask in
            // executeBindings includes it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding about the variable change, then schedules a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or setContainedBinding. Returning
        // true asks for a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelErrorViewModel((com.dornevik.speedhive.viewmodels.ErrorViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Only a whole-object change of the included binding is tracked; any specific property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewModel(com.dornevik.speedhive.viewmodels.ErrorViewModel ViewModelErrorViewModel, int fieldId) {
        // As with the included view, only a whole-object change of the nested ErrorViewModel sets
        // its bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel ViewModel, int fieldId) {
        // Each recognised property id sets its own bit, so only the views that depend on it
        // recompute. For example, a claimingTransponder change sets 0x400; that bit matches only
        // the 0x1404 block, which re-reads isClaimingTransponder and updates the enabled state of
        // the TR2DP button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // tr2DiscoveredDevice
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // yearSubscription
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // avatarUrl
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // speedhiveProfile
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // showCradleMessage
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // enableRegisterTransponder
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // tr2DP
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // claimingTransponder
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // transponderConnected
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids not listed above are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so changes that arrive during the bind set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at defaults (null, false, 0); those are what the views receive when the
        // view model or an intermediate object is null.
        java.lang.String viewModelSpeedhiveProfileEmailAddress = null;
        java.lang.String viewModelImageUrl = null;
        boolean isTr2DPViewModelIsTr2DPIsTr2DP1 = false;
        boolean viewModelEnableRegisterTransponder = false;
        com.dornevik.speedhive.viewmodels.ErrorViewModel viewModelErrorViewModel = null;
        java.lang.String viewModelSpeedhiveProfileFullName = null;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelIsTr2DP = false;
        com.dornevik.speedhive.services.bluetooth.models.AdvertisementData advertisementDataViewModelTr2DiscoveredDeviceAdvertisementData = null;
        int advertisementDataViewModelTr2DiscoveredDeviceAdvertisementDataTransponderNumber = 0;
        com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel viewModel = mViewModel;
        boolean viewModelTransponderConnected = false;
        java.lang.String registerTr2dpTransponderAndroidStringRegisterDeviceViewModelTransponderConnectedRegisterTr2dpTransponderAndroidStringRegisterTr2dpStartRegisterJavaLangStringEmpty = null;
        java.lang.String viewModelYearSubscription = null;
        boolean isClaimingTransponderIsClaimingTransponder1 = false;
        com.dornevik.speedhive.models.products.SpeedhiveProfile viewModelSpeedhiveProfile = null;
        boolean viewModelClaimingTransponder = false;
        boolean viewModelShowCradleMessage = false;
        java.lang.String transponderNameAndroidStringTransponderNumberFormattedTr2GenericDiscoveredDeviceAdvertisementDataTransponderNumberInt = null;
        com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice viewModelTr2DiscoveredDevice = null;

        // 0x1ffe covers every bit except 0x1. A change reported only by the included error view
        // therefore skips all view-model reads and reaches it only through executeBindingsOn at
        // the end.
        if ((dirtyFlags & 0x1ffeL) != 0) {


            // Each mask is the property's own bit plus 0x4 for the whole view model and 0x1000 for
            // a full rebind; here 0x1104 is enableRegisterTransponder's 0x100 with those two.
            if ((dirtyFlags & 0x1104L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableRegisterTransponder
                        viewModelEnableRegisterTransponder = viewModel.getEnableRegisterTransponder();
                    }
            }
            if ((dirtyFlags & 0x1024L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            // The negated value drives the classic register button; the plain value drives the
            // TR2DP bottom sheet and button.
            if ((dirtyFlags & 0x1204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTr2DP
                        viewModelIsTr2DP = viewModel.isTr2DP();
                    }


                    // read !viewModel.isTr2DP
                    isTr2DPViewModelIsTr2DPIsTr2DP1 = !viewModelIsTr2DP;
            }
            if ((dirtyFlags & 0x1084L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showCradleMessage
                        viewModelShowCradleMessage = viewModel.getShowCradleMessage();
                    }
            }
            // A null device or null advertisement data leaves the transponder number at 0, so the
            // label is still formatted, with 0 as its argument.
            if ((dirtyFlags & 0x100cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tr2DiscoveredDevice
                        viewModelTr2DiscoveredDevice = viewModel.getTr2DiscoveredDevice();
                    }


                    if (viewModelTr2DiscoveredDevice != null) {
                        // read viewModel.tr2DiscoveredDevice.advertisementData
                        advertisementDataViewModelTr2DiscoveredDeviceAdvertisementData = viewModelTr2DiscoveredDevice.getAdvertisementData();
                    }


                    if (advertisementDataViewModelTr2DiscoveredDeviceAdvertisementData != null) {
                        // read viewModel.tr2DiscoveredDevice.advertisementData.transponderNumber
                        advertisementDataViewModelTr2DiscoveredDeviceAdvertisementDataTransponderNumber = advertisementDataViewModelTr2DiscoveredDeviceAdvertisementData.transponderNumber;
                    }


                    // read @string/transponder_number_formatted
                    transponderNameAndroidStringTransponderNumberFormattedTr2GenericDiscoveredDeviceAdvertisementDataTransponderNumberInt = transponderName.getResources().getString(R.string.transponder_number_formatted, java.lang.Integer.valueOf(advertisementDataViewModelTr2DiscoveredDeviceAdvertisementDataTransponderNumber));
            }
            // Name and email come from one profile read; a null profile leaves both null, and both
            // text views get null.
            if ((dirtyFlags & 0x1044L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speedhiveProfile
                        viewModelSpeedhiveProfile = viewModel.getSpeedhiveProfile();
                    }


                    if (viewModelSpeedhiveProfile != null) {
                        // read viewModel.speedhiveProfile.fullName
                        viewModelSpeedhiveProfileFullName = viewModelSpeedhiveProfile.getFullName();
                    }


                    if (viewModelSpeedhiveProfile != null) {
                        // read viewModel.speedhiveProfile.emailAddress
                        viewModelSpeedhiveProfileEmailAddress = viewModelSpeedhiveProfile.emailAddress;
                    }
            }
            if ((dirtyFlags & 0x1014L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearSubscription
                        viewModelYearSubscription = viewModel.getYearSubscription();
                    }
            }
            if ((dirtyFlags & 0x1404L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClaimingTransponder
                        viewModelClaimingTransponder = viewModel.isClaimingTransponder();
                    }


                    // read !viewModel.isClaimingTransponder
                    isClaimingTransponderIsClaimingTransponder1 = !viewModelClaimingTransponder;
            }
            // When transponderConnected is true the TR2DP button is labelled with register_device,
            // otherwise with register_tr2dp_start_register; a null view model counts as false.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transponderConnected
                        viewModelTransponderConnected = viewModel.getTransponderConnected();
                    }
                // Bits 0x2000 and 0x4000 go only into the local copy and record which branch the
                // label took.
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelTransponderConnected) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.transponderConnected ? @string/register_device : @string/register_tr2dp_start_register
                    registerTr2dpTransponderAndroidStringRegisterDeviceViewModelTransponderConnectedRegisterTr2dpTransponderAndroidStringRegisterTr2dpStartRegisterJavaLangStringEmpty = ((viewModelTransponderConnected) ? (registerTr2dpTransponder.getResources().getString(R.string.register_device)) : (registerTr2dpTransponder.getResources().getString(R.string.register_tr2dp_start_register)));
            }
            // imageUrl() has no bit of its own, so the transponder image refreshes only on a
            // whole-view-model change or a full rebind.
            if ((dirtyFlags & 0x1004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl();
                    }
            }
            // Registering in slot 1 moves observation to whichever ErrorViewModel the view model
            // holds now, or drops it when that is null; later changes to it set bit 0x2 and re-run
            // this block.
            if ((dirtyFlags & 0x1006L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorViewModel
                        viewModelErrorViewModel = viewModel.errorViewModel;
                    }
                    updateRegistration(1, viewModelErrorViewModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1084L) != 0) {

            // Each view updates under the same mask that produced its value, so it is touched only
            // when its inputs were read in this pass; the dock card and the triangle share
            // showCradleMessage.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.cardViewDockTransponder, viewModelShowCradleMessage);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelSpeedhiveProfileEmailAddress);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            // Passing the ErrorViewModel to the included binding lets it bind its own views from
            // it.
            this.genericErrorView.setViewModel(viewModelErrorViewModel);
        }
        if ((dirtyFlags & 0x1024L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.profileImage, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x1044L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, viewModelSpeedhiveProfileFullName);
        }
        if ((dirtyFlags & 0x1104L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.registerTr2Transponder, viewModelEnableRegisterTransponder);
        }
        // Listeners are set only on a full rebind, because the callback objects are created once
        // and never replaced.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.registerTr2Transponder.setOnClickListener(mCallback24);
            this.registerTr2dpTransponder.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x1204L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.registerTr2Transponder, isTr2DPViewModelIsTr2DPIsTr2DP1);
            com.dornevik.speedhive.features.base.BindingAdapters.setVisibility(this.registerTr2dpBottomsheet, viewModelIsTr2DP);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.registerTr2dpTransponder, viewModelIsTr2DP);
        }
        if ((dirtyFlags & 0x1404L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.registerTr2dpTransponder, isClaimingTransponderIsClaimingTransponder1);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerTr2dpTransponder, registerTr2dpTransponderAndroidStringRegisterDeviceViewModelTransponderConnectedRegisterTr2dpTransponderAndroidStringRegisterTr2dpStartRegisterJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0x1014L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscription, viewModelYearSubscription);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageUrl(this.transponderImage, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x100cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transponderName, transponderNameAndroidStringTransponderNumberFormattedTr2GenericDiscoveredDeviceAdvertisementDataTransponderNumberInt);
        }
        if ((dirtyFlags & 0x1084L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.triangle, viewModelShowCradleMessage);
        }
        // Runs the included binding's pending work last, after its view model was set above.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the numbers given when mCallback24 (1) and mCallback25 (2) were
        // created.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel viewModel = mViewModel;



                // The field is read once into a local, so the null check and the call see the same
                // instance; a click with no view model does nothing.
                if (viewModel != null) {
                    // call viewModel.onClickRegisterTransponder(view)
                    viewModel.onClickRegisterTransponder(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel viewModel = mViewModel;



                if (viewModel != null) {
                    // call viewModel.onClickRegisterTr2Transponder(view)
                    viewModel.onClickRegisterTr2Transponder(callbackArg_0);
                }
                break;
            }
        }
    }
}
