/*
 * Binds one event row to its view model. Depending on showError, the row shows either a content
 * layout with name, subName and date or an error panel with an image and text, and taps on the
 * content layout go to the model's onClick. mDirtyFlags keeps one bit per cause: 0x1 for a new
 * model or a whole-model notification; 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 for notifications on
 * field ids 124, 85, 153, 34, 45 and 46; and 0x80 for invalidateAll. executeBindings snapshots and
 * clears the bits, rereads each getter whose mask they hit and updates only the matching views.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

/**
 * Implements the click Listener so that mCallback4, created with this object and id 1, calls back
 * into _internalCallbackOnClick.
 */
public class ItemResultsEventBindingImpl extends ItemResultsEventBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.center, 9);
        // Views without expressions, the separator include and the two guidelines, take slots 8 to
        // 10 of the eleven-slot array; slots 0 to 7 hold the root, content layout, name, subName,
        // date, error panel, error image and error text.
        sViewsWithIds.put(R.id.right, 10);
    }
    /**
     * Every bit is set at first, then cut to 0x80 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Content layout from slot 1, shown only while showError is false; it is the only view given
     * the click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Error panel from slot 5, visible together with errorImageView and errorText while showError
     * is true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ItemResultsEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemResultsEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed local field, the model at index 0; the views arrive in the
        // superclass's parameter order rather than slot order, for example center from slot 9 and
        // date from slot 4.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (bindings[8] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[3]
            );
        this.date.setTag(null);
        this.errorImageView.setTag(null);
        this.errorText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        this.subName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // This first full invalidation is what sets the click listener; later model swaps do not
        // repeat it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so on its own it refreshes every
                // view and installs the listener, which no other bit triggers.
                mDirtyFlags = 0x80L;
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
            setViewModel((com.dornevik.speedhive.features.results.profile.EventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.profile.EventItemViewModel ViewModel) {
        // Observes the new model as local field 0, so its notifications come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all six value masks, so a swapped model rereads every getter on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.profile.EventItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.profile.EventItemViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // showError
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // name
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // trackName
        else if (fieldId == 153) {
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
        // errorImageResourceId
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // errorText
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised field id sets no bit and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one locked step, so a notification that arrives while the views
            // update marks a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        // Both visibility values default to 0, but they are computed and applied under the same
        // 0x83 mask, so the defaults never reach a view.
        int viewModelShowErrorViewVisibleViewGoneInt1ViewVisible = 0;
        int viewModelErrorImageResourceId = 0;
        java.lang.String viewModelErrorText = null;
        java.lang.String viewModelName = null;
        int viewModelShowErrorViewGoneViewVisibleInt0ViewGone = 0;
        java.lang.String viewModelTrackName = null;
        boolean viewModelShowError = false;
        // Read once so the pass works on one model even if setViewModel runs in between.
        com.dornevik.speedhive.features.results.profile.EventItemViewModel viewModel = mViewModel;

        // 0xff covers every bit this binding sets; with a null model each getter is skipped, so
        // the texts become null, the image id 0 and showError false.
        if ((dirtyFlags & 0xffL) != 0) {


            // showError yields two opposite visibilities: true makes the error image, error text
            // and error panel VISIBLE and the content layout GONE, and false or a null model
            // reverses that.
            if ((dirtyFlags & 0x83L) != 0) {
                    // read viewModel != null ? viewModel.getShowError() : false
                    viewModelShowError = ((viewModel) != null) ? viewModel.getShowError() : false;
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelShowError) {
                            dirtyFlags |= 0xa00L;
                    }
                    else {
                            dirtyFlags |= 0x500L;
                    }
                }


                    // read showError ? View.VISIBLE : View.GONE
                    viewModelShowErrorViewVisibleViewGoneInt1ViewVisible = ((viewModelShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read showError ? View.GONE : View.VISIBLE
                    viewModelShowErrorViewGoneViewVisibleInt0ViewGone = ((viewModelShowError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x91 is 0x80 | 0x10 | 0x1: a full invalidation, a date notification or a model
            // change.
            if ((dirtyFlags & 0x91L) != 0) {


                // read viewModel != null ? viewModel.getDate() : null
                viewModelDate = ((viewModel) != null) ? viewModel.getDate() : null;
            }
            // 0x89 uses bit 0x8, for field id 153; the track name read here is shown in subName.
            if ((dirtyFlags & 0x89L) != 0) {


                // read viewModel != null ? viewModel.getTrackName() : null
                viewModelTrackName = ((viewModel) != null) ? viewModel.getTrackName() : null;
            }
            // 0xa1 uses bit 0x20, for field id 45; a null model yields resource id 0.
            if ((dirtyFlags & 0xa1L) != 0) {


                // read viewModel != null ? viewModel.getErrorImageResourceId() : 0
                viewModelErrorImageResourceId = ((viewModel) != null) ? viewModel.getErrorImageResourceId() : 0;
            }
            // 0x85 uses bit 0x4, for field id 85.
            if ((dirtyFlags & 0x85L) != 0) {


                // read viewModel != null ? viewModel.getName() : null
                viewModelName = ((viewModel) != null) ? viewModel.getName() : null;
            }
            // 0xc1 uses bit 0x40, for field id 46.
            if ((dirtyFlags & 0xc1L) != 0) {


                // read viewModel != null ? viewModel.getErrorText() : null
                viewModelErrorText = ((viewModel) != null) ? viewModel.getErrorText() : null;
            }
        }
        // Each write below uses the same mask as its read above, so a view changes only when its
        // value was just recomputed; for example, flags of 0x4 after a name notification update
        // only name.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The error image, error text and error panel share one value, and the content layout
            // takes the opposite one.
            this.errorImageView.setVisibility(viewModelShowErrorViewVisibleViewGoneInt1ViewVisible);
            this.errorText.setVisibility(viewModelShowErrorViewVisibleViewGoneInt1ViewVisible);
            this.mboundView1.setVisibility(viewModelShowErrorViewGoneViewVisibleInt0ViewGone);
            this.mboundView5.setVisibility(viewModelShowErrorViewVisibleViewGoneInt1ViewVisible);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The resource id, 0 when there is no model, is handed to the app's
            // setImageResourceCompat adapter.
            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.errorImageView, viewModelErrorImageResourceId);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorText);
        }
        // Only a full invalidation attaches the listener, and because the content layout is GONE
        // while showError is true, taps reach onClick only while the content is shown.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subName, viewModelTrackName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.profile.EventItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback4 is the only callback and uses id 1; the model
        // is read at tap time, so a tap with no model set does nothing.
        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }
}
