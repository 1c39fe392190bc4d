/*
 * Drives one discovery row from a TR2GenericDiscoveryItemViewModel: title text and boldness, two
 * detail lines with their colors, an image, the row height, and a warning strip shown only when
 * the notification object asks for it. Each property notification sets one bit in mDirtyFlags.
 * executeBindings copies and clears those bits under the lock, re-reads only the matching getters,
 * including values nested in the row and notification objects, and writes them to the views. Bit
 * 0x80 comes only from invalidateAll and is in every mask. It alone attaches the click listener
 * that forwards taps to the view model's onClick.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel;

/**
 * This class is also the listener behind mCallback1, which is created with source id 1. Clicks on
 * the root therefore arrive in _internalCallbackOnClick.
 */
public class ItemTr2GenericDiscoveryBindingImpl extends ItemTr2GenericDiscoveryBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are located by resource id, and this table gives them slots 8 to 12 of the
        // binding array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.center, 9);
        sViewsWithIds.put(R.id.right, 10);
        sViewsWithIds.put(R.id.rowEnd, 11);
        sViewsWithIds.put(R.id.cellSpacer, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ItemTr2GenericDiscoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array that the private constructor unpacks by index, with
        // slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemTr2GenericDiscoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 is wrapped with ListViewDividerBinding.bind, or passed as null when that slot is
        // empty.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , bindings[8] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared only on the root and the views that receive data. The guidelines,
        // spacer and divider are left as found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productData1.setTag(null);
        this.productData2.setTag(null);
        this.transponderImage.setTag(null);
        this.transponderNumber.setTag(null);
        this.warningBackground.setTag(null);
        this.warningIcon.setTag(null);
        this.warningMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x80, which every mask below includes. The next pass therefore refreshes all views
     * and attaches the click listener again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from any notification or setViewModel call until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((TR2GenericDiscoveryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TR2GenericDiscoveryItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the view model, is observed, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TR2GenericDiscoveryItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets one bit from 0x2 to 0x40 and returns true. BR._all sets 0x1
     * and so refreshes every view, and an unknown id returns false.
     */
    private boolean onChangeViewModel(TR2GenericDiscoveryItemViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // rowHeight
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // image
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // productTitle
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // productDetailsRow1
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // productDetailsRow2
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // notification
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under one lock, so bits set during the pass survive for
        // the next one. The locals start at null, 0 and false, which is what the views receive
        // when the view model is null.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TR2GenericDiscoveryItemViewModel viewModel = mViewModel;
        boolean viewModelProductTitleIsBold = false;
        com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel.ProductDetailsRow viewModelProductDetailsRow1 = null;
        com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel.ProductDetailsRow viewModelProductDetailsRow2 = null;
        int viewModelProductDetailsRow2TextColor = 0;
        float viewModelRowHeight = 0f;
        int viewModelImage = 0;
        java.lang.String viewModelProductDetailsRow1Value = null;
        java.lang.String viewModelProductTitleTitle = null;
        com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel.ProductTitleRow viewModelProductTitle = null;
        boolean viewModelProductDetailsRow2IsVisible = false;
        com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel.DiscoveryNotification viewModelNotification = null;
        boolean viewModelNotificationShowNotification = false;
        java.lang.String viewModelNotificationMessage = null;
        int viewModelNotificationImage = 0;
        java.lang.String viewModelProductDetailsRow2Value = null;
        int viewModelProductDetailsRow1TextColor = 0;

        // 0xff covers bits 0 to 7. When none of them is set, no getter runs.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked example: a rowHeight notification sets 0x2. Since 0x2 & 0x83 is nonzero,
            // getRowHeight runs and the root height is applied; 0x2 & 0x85 and every other data
            // mask are zero, so nothing else changes.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rowHeight
                        viewModelRowHeight = viewModel.getRowHeight();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImage();
                    }
            }
            // Title and boldness are read from the title row only when this mask matches. Only the
            // view model is observed, so a change inside an existing row object shows up only when
            // the view model reports productTitle or is replaced. A null row gives a null title
            // and false boldness.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productTitle
                        viewModelProductTitle = viewModel.getProductTitle();
                    }


                    if (viewModelProductTitle != null) {
                        // read viewModel.productTitle.title
                        viewModelProductTitleTitle = viewModelProductTitle.getTitle();
                        // read viewModel.productTitle.isBold
                        viewModelProductTitleIsBold = viewModelProductTitle.isBold();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productDetailsRow1
                        viewModelProductDetailsRow1 = viewModel.getProductDetailsRow1();
                    }


                    if (viewModelProductDetailsRow1 != null) {
                        // read viewModel.productDetailsRow1.textColor
                        viewModelProductDetailsRow1TextColor = viewModelProductDetailsRow1.getTextColor();
                        // read viewModel.productDetailsRow1.value
                        viewModelProductDetailsRow1Value = viewModelProductDetailsRow1.getValue();
                    }
            }
            // Visibility of the second detail line depends only on whether the row object exists.
            // A null row passes false to setIsVisible and leaves the text null and the color 0.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productDetailsRow2
                        viewModelProductDetailsRow2 = viewModel.getProductDetailsRow2();
                    }


                    // read viewModel.productDetailsRow2 != null
                    viewModelProductDetailsRow2IsVisible = (viewModelProductDetailsRow2) != (null);
                    if (viewModelProductDetailsRow2 != null) {
                        // read viewModel.productDetailsRow2.textColor
                        viewModelProductDetailsRow2TextColor = viewModelProductDetailsRow2.getTextColor();
                        // read viewModel.productDetailsRow2.value
                        viewModelProductDetailsRow2Value = viewModelProductDetailsRow2.getValue();
                    }
            }
            // A null notification leaves showNotification false, the message null and the image 0,
            // so all three warning views receive false from setIsVisible.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notification
                        viewModelNotification = viewModel.getNotification();
                    }


                    if (viewModelNotification != null) {
                        // read viewModel.notification.showNotification
                        viewModelNotificationShowNotification = viewModelNotification.getShowNotification();
                        // read viewModel.notification.message
                        viewModelNotificationMessage = viewModelNotification.getMessage();
                        // read viewModel.notification.image
                        viewModelNotificationImage = viewModelNotification.getImage();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutHeight(this.mboundView0, viewModelRowHeight);
        }
        // The listener is attached only in passes that carry 0x80, that is after invalidateAll,
        // and not when the view model is swapped.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productData1, viewModelProductDetailsRow1Value);
            this.productData1.setTextColor(viewModelProductDetailsRow1TextColor);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productData2, viewModelProductDetailsRow2Value);
            this.productData2.setTextColor(viewModelProductDetailsRow2TextColor);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.productData2, viewModelProductDetailsRow2IsVisible);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.transponderImage, viewModelImage);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transponderNumber, viewModelProductTitleTitle);
            com.dornevik.speedhive.features.base.BindingAdapters.isBold(this.transponderNumber, viewModelProductTitleIsBold);
        }
        // The three warning views share one flag, so they show or hide together. The icon image
        // and the message are written even when that flag is false.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.warningBackground, viewModelNotificationShowNotification);
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.warningIcon, viewModelNotificationImage);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.warningIcon, viewModelNotificationShowNotification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningMessage, viewModelNotificationMessage);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.warningMessage, viewModelNotificationShowNotification);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel at click time, so the tap reaches whichever view model is current; with
        // none set, the click is dropped. sourceId is not checked, since this row has only one
        // callback.
        TR2GenericDiscoveryItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.rowHeight
        flag 2 (0x4L): viewModel.image
        flag 3 (0x8L): viewModel.productTitle
        flag 4 (0x10L): viewModel.productDetailsRow1
        flag 5 (0x20L): viewModel.productDetailsRow2
        flag 6 (0x40L): viewModel.notification
        flag 7 (0x80L): null
    flag mapping end*/
}
