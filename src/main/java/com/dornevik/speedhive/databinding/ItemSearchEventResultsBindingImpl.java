/*
 * Binds one event search result row: the model's title, subtitle and date go into name, trackName
 * and date, profileImage gets the model's image id, and taps on the root layout reach the model's
 * onClick. mDirtyFlags holds 0x1 for a new model or whole-model notification; 0x2, 0x4, 0x8 and
 * 0x10 for notifications on field ids 60, 148, 142 and 34; and 0x20 for invalidateAll.
 * executeBindings takes and clears the bits, rereads the getters they select and writes only those
 * views.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the click Listener so that mCallback3, made with this object and id 1, calls
 * _internalCallbackOnClick.
 */
public class ItemSearchEventResultsBindingImpl extends ItemSearchEventResultsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.center, 6);
        // Slots 5 to 7 of the eight-slot array hold views with no expressions, the separator
        // include and two guidelines; slots 0 to 4 are the root, profileImage, name, trackName and
        // date.
        sViewsWithIds.put(R.id.right, 7);
    }
    /**
     * Every bit is set initially; the constructor's invalidateAll reduces it to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public ItemSearchEventResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchEventResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed local field, the model at index 0; slot 2 becomes name, which shows
        // the title, and slot 3 becomes trackName, which shows the subtitle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (bindings[5] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[3]
            );
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.profileImage.setTag(null);
        this.trackName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, the only kind that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask used in executeBindings, so it refreshes all four
                // views and sets the listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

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
            setViewModel((com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel ViewModel) {
        // Watches the new model as local field 0, so its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all four value masks, so a swapped model rereads every getter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // imageSourceId
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // title
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // subtitle
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // date
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids set no bit and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a notification that arrives
            // during the view updates is kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelDate = null;
        int viewModelImageSourceId = 0;
        // Read once so one pass sees a single model; a null model gives null texts and image id 0.
        com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel viewModel = mViewModel;

        // 0x3f covers all six bits this binding uses.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 is 0x20 | 0x4 | 0x1: a full bind, a notification on field id 148 or a model
            // change.
            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModel != null ? viewModel.getTitle() : null
                    viewModelTitle = ((viewModel) != null) ? viewModel.getTitle() : null;
            }
            // 0x23 adds bit 0x2, for field id 60, to the image id read.
            if ((dirtyFlags & 0x23L) != 0) {


                    // read viewModel != null ? viewModel.getImageSourceId() : 0
                    viewModelImageSourceId = ((viewModel) != null) ? viewModel.getImageSourceId() : 0;
            }
            // 0x29 uses bit 0x8, for field id 142.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel != null ? viewModel.getSubtitle() : null
                    viewModelSubtitle = ((viewModel) != null) ? viewModel.getSubtitle() : null;
            }
            // 0x31 uses bit 0x10, for field id 34.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null ? viewModel.getDate() : null
                    viewModelDate = ((viewModel) != null) ? viewModel.getDate() : null;
            }
        }
        // The writes mirror the read masks; for example, flags of 0x10 from a date notification
        // update only date.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        // Attached only on full invalidation; the 0x1 that setViewModel sets does not reach this
        // mask.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelTitle);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The image id, 0 without a model, goes through the app's setVectorResource adapter.
            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.profileImage, viewModelImageSourceId);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, viewModelSubtitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.search.SearchEventResultsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId goes unchecked because mCallback3 is the only callback, with id 1; the model is
        // read at tap time, and without one the tap is ignored.
        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}
