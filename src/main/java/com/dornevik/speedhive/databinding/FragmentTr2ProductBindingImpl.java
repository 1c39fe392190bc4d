/*
 * Binds a scrolling product screen to its view model and forwards three button clicks back to it.
 * The model's getters supply battery level, colour and images, subscription state and end date,
 * owner name, transponder title and number, and firmware-update text. The constructor takes the
 * view array built by mapBindings and hands most of those views to the superclass. It then clears
 * their lookup tags, creates three click wrappers and marks everything dirty. Observable changes
 * reach onFieldChange, which sets one bit per property in mDirtyFlags; executeBindings takes and
 * clears those bits under the object's lock and rewrites only the views whose masks intersect
 * them. The included error view is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this binding.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

/**
 * Implementing the click Listener interface lets each OnClickListener wrapper call back into
 * _internalCallbackOnClick with the small id it was built with.
 */
public class FragmentTr2ProductBindingImpl extends FragmentTr2ProductBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single include. The view at binding index 1 holds a generic_error_view layout,
     * and that layout's binding is placed at index 23 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 25 matches the array size passed to mapBindings, and the constructor reads every
        // index from 0 to 24.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"generic_error_view"},
            new int[] {23},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // The separator and card_view are found by resource id rather than by tag, and they land
        // at slots 22 and 24 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.separator, 22);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.card_view, 24);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Views with no public field in the superclass are kept here only so their tags can be cleared
     * in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    /**
     * The three click wrappers are created once in the constructor and attached to buttons when
     * bit 24 is set. The id each one carries (mCallback40 has 1, mCallback41 has 2, mCallback42
     * has 3) is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public FragmentTr2ProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root, fills a 25-element array with the tagged views, the
        // id-mapped views and the include binding, and passes it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentTr2ProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: slot 0 is the included error view and
        // slot 1 the view model, matching the cases in onFieldChange. Slot 22 may be null, in
        // which case the divider binding passed up is null too.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[23]
            , (android.widget.Space) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[16]
            , (bindings[22] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[22]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[20]
            );
        // Each view's tag is cleared once mapBindings has used it to place the view in the array,
        // so no layout tags remain on the views.
        this.batteryChargeLeft.setTag(null);
        this.batteryChargeLeftTitle.setTag(null);
        this.batteryGroup.setTag(null);
        this.batteryImage.setTag(null);
        this.batteryImageOverlay.setTag(null);
        this.buySubscription.setTag(null);
        // Attaches the included error-view binding to this one as a child binding.
        setContainedBinding(this.genericErrorView);
        this.heightSpacer.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.newUpdateIndicator.setTag(null);
        this.pleaseSyncSubscription.setTag(null);
        this.subscriptionEndDate.setTag(null);
        this.subscriptionHasEnded.setTag(null);
        this.subscriptionImage.setTag(null);
        this.subscriptionProgressBar.setTag(null);
        this.subscriptionValidUntilTitle.setTag(null);
        this.tr2RegisteredTo.setTag(null);
        this.tr2TransponderTitle.setTag(null);
        this.transponderImage.setTag(null);
        this.transponderNumber.setTag(null);
        this.updateFirmware.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback42 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback40 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // This runs after the field initializer, so it replaces the all-ones start value of
        // mDirtyFlags with bit 24 alone and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // The included binding is invalidated as well, because its state is tracked separately
        // from this binding's flags.
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including bit 0 from the error view, counts as pending. Otherwise the
        // answer comes from the include.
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
     * Only variable id 161 (viewModel) is accepted. Returning false for any other id tells the caller that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException. A null value is
            // accepted and leaves every view at its default on the next pass.
            setViewModel((com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel ViewModel) {
        // Registers the new model in local slot 1 in place of the old one, so only the new model's
        // property changes arrive at onChangeViewModel from now on.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is part of every view-model mask in executeBindings, so a new model re-reads
            // and rewrites all of its views. The click listeners are not re-attached because they
            // read mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's own viewModel property are told it changed before the rebind
        // is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included layout observes with the same lifecycle as this
        // one.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller a rebind is needed. An unknown slot returns false and is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // Only a whole-object change from the include sets bit 0. No view-update block in
        // executeBindings tests that bit, so its effect is to make hasPendingBindings true, while
        // the include itself is executed at the end of every pass.
        if (fieldId == com.dornevik.speedhive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // field ids are BR property ids; the flag each one sets is listed in the flag mapping below
    private boolean onChangeViewModel(com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel ViewModel, int fieldId) {
        // BR._all, a change notice for the whole model, sets bit 1 just as replacing the model
        // does, so every view is re-read. A single property id sets only that property's bit.
        if (fieldId == com.dornevik.speedhive.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // An unrecognised property id sets no bit and returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Binding happens in two phases: first each needed getter is read into a local, then each
        // view whose mask matches is written.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // the views are being written sets a fresh bit and leads to another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: null text, 0 for
        // colours and image resources, false for the boolean flags and 0.0f for the height.
        float viewModelCardHeight = 0.0f;
        // The field is read once so that every getter in this pass uses the same model, even if
        // setViewModel runs concurrently.
        com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel viewModel = mViewModel;
        java.lang.String viewModelBattery = null;
        java.lang.String viewModelTransponderTitle = null;
        boolean viewModelShowBattery = false;
        int subscriptionEndDateVisibility = 0;
        int viewModelEmptyBatteryImage = 0;
        int subscriptionHasEndedVisibility = 0;
        int tr2RegisteredToVisibility = 0;
        int subscriptionVisibility = 0;
        java.lang.String viewModelSubscriptionEndDate = null;
        java.lang.String viewModelBatteryTitle = null;
        java.lang.String viewModelTransponderNameAndNumber = null;
        int pleaseSyncSubscriptionVisibility = 0;
        java.lang.String viewModelFirmwareUpdateText = null;
        java.lang.String viewModelOwnerName = null;
        int viewModelImage = 0;
        int subscriptionProgressBarVisibility = 0;
        android.graphics.drawable.Drawable viewModelFullBatteryOverlayImage = null;
        int viewModelBatteryColor = 0;
        int viewModelSubscriptionImage = 0;
        boolean viewModelFirmwareUpdateAvailable = false;
        int viewModelSubscriptionColor = 0;
        boolean viewModelShowSubscriptionEndedMessage = false;
        boolean viewModelIsTr2Timer = false;
        boolean viewModelHideSubscription = false;
        boolean viewModelShowPleaseSyncSubscriptionButton = false;
        boolean viewModelShowSubscriptionProgressBar = false;
        boolean viewModelHideSubscriptionEndDate = false;

        // 0x1fffffe covers bits 1 to 24. A pass triggered only by bit 0, the error view, skips
        // every getter.
        if ((dirtyFlags & 0x1fffffeL) != 0) {

            // Each read block's mask is bit 24 plus bit 1 plus one property bit. Here 0x1002002 is
            // 0x1000000 + 0x2000 (subscriptionColor) + 0x2.
            if ((dirtyFlags & 0x1002002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subscriptionColor
                    viewModelSubscriptionColor = viewModel.getSubscriptionColor();
                }
            }
            if ((dirtyFlags & 0x1200002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showBattery
                    viewModelShowBattery = viewModel.getShowBattery();
                }
            }
            if ((dirtyFlags & 0x1000202L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyBatteryImage
                    viewModelEmptyBatteryImage = viewModel.getEmptyBatteryImage();
                }
            }
            if ((dirtyFlags & 0x1100002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showSubscriptionEndedMessage
                    viewModelShowSubscriptionEndedMessage = viewModel.getShowSubscriptionEndedMessage();
                }
                if ((dirtyFlags & 0x1100002L) != 0) {
                    if (viewModelShowSubscriptionEndedMessage) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // True gives VISIBLE and false gives GONE, so with a null model the
                // subscription-ended message stays hidden.
                subscriptionHasEndedVisibility = (viewModelShowSubscriptionEndedMessage) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1000042L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTr2Timer
                    viewModelIsTr2Timer = viewModel.isTr2Timer();
                }
                if ((dirtyFlags & 0x1000042L) != 0) {
                    if (viewModelIsTr2Timer) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // This mapping is inverted: a true isTr2Timer hides the owner-name text, while
                // false, including a null model, shows it.
                tr2RegisteredToVisibility = (viewModelIsTr2Timer) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1004002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideSubscription
                    viewModelHideSubscription = viewModel.getHideSubscription();
                }
                if ((dirtyFlags & 0x1004002L) != 0) {
                    if (viewModelHideSubscription) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // The same visibility is applied to three views further down: buySubscription,
                // subscriptionImage and subscriptionValidUntilTitle.
                subscriptionVisibility = (viewModelHideSubscription) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1020002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subscriptionEndDate
                    viewModelSubscriptionEndDate = viewModel.getSubscriptionEndDate();
                }
            }
            if ((dirtyFlags & 0x1000012L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transponderTitle
                    viewModelTransponderTitle = viewModel.getTransponderTitle();
                }
            }
            if ((dirtyFlags & 0x1000802L) != 0) {
                if (viewModel != null) {
                    // read viewModel.batteryTitle
                    viewModelBatteryTitle = viewModel.getBatteryTitle();
                }
            }
            // 0x100000a is 0x1000000 + 0x8 (transponderNameAndNumber) + 0x2.
            if ((dirtyFlags & 0x100000aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.transponderNameAndNumber
                    viewModelTransponderNameAndNumber = viewModel.getTransponderNameAndNumber();
                }
            }
            if ((dirtyFlags & 0x1080002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showPleaseSyncSubscriptionButton
                    viewModelShowPleaseSyncSubscriptionButton = viewModel.getShowPleaseSyncSubscriptionButton();
                }
                if ((dirtyFlags & 0x1080002L) != 0) {
                    if (viewModelShowPleaseSyncSubscriptionButton) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // The please-sync button is shown only when the model says so, and it is GONE
                // otherwise or when there is no model.
                pleaseSyncSubscriptionVisibility = (viewModelShowPleaseSyncSubscriptionButton) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1400002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firmwareUpdateText
                    viewModelFirmwareUpdateText = viewModel.getFirmwareUpdateText();
                }
            }
            if ((dirtyFlags & 0x1000022L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ownerName
                    viewModelOwnerName = viewModel.getOwnerName();
                }
            }
            if ((dirtyFlags & 0x1000006L) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
            }
            if ((dirtyFlags & 0x1010002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showSubscriptionProgressBar
                    viewModelShowSubscriptionProgressBar = viewModel.getShowSubscriptionProgressBar();
                }
                if ((dirtyFlags & 0x1010002L) != 0) {
                    if (viewModelShowSubscriptionProgressBar) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // The progress bar follows the same rule: VISIBLE only when
                // showSubscriptionProgressBar is true.
                subscriptionProgressBarVisibility = (viewModelShowSubscriptionProgressBar) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1000402L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fullBatteryOverlayImage
                    viewModelFullBatteryOverlayImage = viewModel.getFullBatteryOverlayImage();
                }
            }
            if ((dirtyFlags & 0x1000102L) != 0) {
                if (viewModel != null) {
                    // read viewModel.batteryColor
                    viewModelBatteryColor = viewModel.getBatteryColor();
                }
            }
            if ((dirtyFlags & 0x1001002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.battery
                    viewModelBattery = viewModel.getBattery();
                }
            }
            if ((dirtyFlags & 0x1008002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subscriptionImage
                    viewModelSubscriptionImage = viewModel.getSubscriptionImage();
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firmwareUpdateAvailable
                    viewModelFirmwareUpdateAvailable = viewModel.getFirmwareUpdateAvailable();
                }
            }
            // The height is a float and is used only for the spacer view further down, through
            // setLayoutHeight.
            if ((dirtyFlags & 0x1000082L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardHeight
                    viewModelCardHeight = viewModel.getCardHeight();
                }
            }
            if ((dirtyFlags & 0x1040002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideSubscriptionEndDate
                    viewModelHideSubscriptionEndDate = viewModel.getHideSubscriptionEndDate();
                }
                if ((dirtyFlags & 0x1040002L) != 0) {
                    if (viewModelHideSubscriptionEndDate) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // The end date is shown unless hideSubscriptionEndDate is true, so a null model
                // leaves it VISIBLE with null text.
                subscriptionEndDateVisibility = (viewModelHideSubscriptionEndDate) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Each write block uses exactly the same mask as the read block for its value, so a view
        // is written only with a value read in this pass.
        if ((dirtyFlags & 0x1001002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryChargeLeft, viewModelBattery);
        }
        // One colour drives both batteryChargeLeft's text and batteryImage's tint.
        if ((dirtyFlags & 0x1000102L) != 0) {
            this.batteryChargeLeft.setTextColor(viewModelBatteryColor);
            // setImageTintList exists only from API 21, so on older builds only the text colour
            // changes.
            if (getBuildSdkInt() >= 21) {
                this.batteryImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelBatteryColor));
            }
        }
        if ((dirtyFlags & 0x1000802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryChargeLeftTitle, viewModelBatteryTitle);
        }
        if ((dirtyFlags & 0x1200002L) != 0) {
            // The raw boolean is passed to the app's adapter, unlike the other visibility
            // properties, which are turned into VISIBLE/GONE ints here.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.batteryGroup, viewModelShowBattery);
        }
        if ((dirtyFlags & 0x1000202L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.batteryImage, viewModelEmptyBatteryImage);
        }
        if ((dirtyFlags & 0x1000402L) != 0) {
            // batteryImageOverlay takes a Drawable object from the model rather than a resource
            // id, unlike the other image views.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageClipDrawableCompat(this.batteryImageOverlay, viewModelFullBatteryOverlayImage);
        }
        // Listeners are attached only when bit 24 is set, which happens on the first bind and
        // after each invalidateAll call. They do not depend on the model, because the wrappers
        // route clicks through mViewModel when they fire.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.buySubscription.setOnClickListener(mCallback41);
            this.pleaseSyncSubscription.setOnClickListener(mCallback40);
            this.updateFirmware.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x1004002L) != 0) {
            // With hideSubscription true, all three of these views become GONE together.
            this.buySubscription.setVisibility(subscriptionVisibility);
            this.subscriptionImage.setVisibility(subscriptionVisibility);
            this.subscriptionValidUntilTitle.setVisibility(subscriptionVisibility);
        }
        if ((dirtyFlags & 0x1000082L) != 0) {
            // cardHeight sets the height of the empty Space view heightSpacer, not the card
            // itself.
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.heightSpacer, viewModelCardHeight);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.newUpdateIndicator, viewModelFirmwareUpdateAvailable);
        }
        if ((dirtyFlags & 0x1080002L) != 0) {
            this.pleaseSyncSubscription.setVisibility(pleaseSyncSubscriptionVisibility);
        }
        if ((dirtyFlags & 0x1020002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionEndDate, viewModelSubscriptionEndDate);
        }
        if ((dirtyFlags & 0x1002002L) != 0) {
            // subscriptionColor is shared by the end-date text colour and, on API 21 and above,
            // the subscription image tint.
            this.subscriptionEndDate.setTextColor(viewModelSubscriptionColor);
            if (getBuildSdkInt() >= 21) {
                this.subscriptionImage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelSubscriptionColor));
            }
        }
        if ((dirtyFlags & 0x1040002L) != 0) {
            this.subscriptionEndDate.setVisibility(subscriptionEndDateVisibility);
        }
        if ((dirtyFlags & 0x1100002L) != 0) {
            this.subscriptionHasEnded.setVisibility(subscriptionHasEndedVisibility);
        }
        if ((dirtyFlags & 0x1008002L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.subscriptionImage, viewModelSubscriptionImage);
        }
        if ((dirtyFlags & 0x1010002L) != 0) {
            this.subscriptionProgressBar.setVisibility(subscriptionProgressBarVisibility);
        }
        if ((dirtyFlags & 0x1000022L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tr2RegisteredTo, viewModelOwnerName);
        }
        if ((dirtyFlags & 0x1000042L) != 0) {
            this.tr2RegisteredTo.setVisibility(tr2RegisteredToVisibility);
        }
        if ((dirtyFlags & 0x1000012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tr2TransponderTitle, viewModelTransponderTitle);
        }
        if ((dirtyFlags & 0x1000006L) != 0) {
            // 0x1000006 is 0x1000000 + 0x4 (image) + 0x2, so only an image change, a new model or
            // a full invalidation reloads the transponder picture.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.transponderImage, viewModelImage);
        }
        if ((dirtyFlags & 0x100000aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transponderNumber, viewModelTransponderNameAndNumber);
        }
        if ((dirtyFlags & 0x1400002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateFirmware, viewModelFirmwareUpdateText);
        }
        // The include is executed on every pass, whatever the flags, so its own pending changes
        // are applied here too.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel viewModel = mViewModel;



        // The model is read once into a local. A click made while no model is set does nothing,
        // and an unknown sourceId is ignored.
        switch(sourceId) {
            // Source 1 is mCallback40 on the please-sync button.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.checkSyncLicense();
                }
                break;
            }
            // Source 2 is mCallback41 on the buy-subscription button.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.renewSubscription();
                }
                break;
            }
            // Source 3 is mCallback42 on the update-firmware button.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.checkUpdateFirmwarePopup();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.transponderNameAndNumber
        flag 4 (0x10L): viewModel.transponderTitle
        flag 5 (0x20L): viewModel.ownerName
        flag 6 (0x40L): viewModel.isTr2Timer
        flag 7 (0x80L): viewModel.cardHeight
        flag 8 (0x100L): viewModel.batteryColor
        flag 9 (0x200L): viewModel.emptyBatteryImage
        flag 10 (0x400L): viewModel.fullBatteryOverlayImage
        flag 11 (0x800L): viewModel.batteryTitle
        flag 12 (0x1000L): viewModel.battery
        flag 13 (0x2000L): viewModel.subscriptionColor
        flag 14 (0x4000L): viewModel.hideSubscription
        flag 15 (0x8000L): viewModel.subscriptionImage
        flag 16 (0x10000L): viewModel.showSubscriptionProgressBar
        flag 17 (0x20000L): viewModel.subscriptionEndDate
        flag 18 (0x40000L): viewModel.hideSubscriptionEndDate
        flag 19 (0x80000L): viewModel.showPleaseSyncSubscriptionButton
        flag 20 (0x100000L): viewModel.showSubscriptionEndedMessage
        flag 21 (0x200000L): viewModel.showBattery
        flag 22 (0x400000L): viewModel.firmwareUpdateText
        flag 23 (0x800000L): viewModel.firmwareUpdateAvailable
        flag 24 (0x1000000L): null
    flag mapping end*/
}
