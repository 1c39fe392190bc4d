/*
 * Binds the add-event-video screen to an AddEventVideoViewModel. The URL field is two-way bound,
 * the invalid-link message follows the model, the save button calls saveUrl, and an included error
 * view runs as a nested binding. Change notifications set bits in a dirty mask. executeBindings
 * snapshots and clears that mask under lock, updates only the affected views, then executes the
 * nested binding. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the included
 * error view as well.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ActivityAddEventVideoBindingImpl extends ActivityAddEventVideoBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has room for all 7 binding slots. The generic_error_view include sits inside
        // slot 1, the ConstraintLayout, and its binding fills slot 6. No views are looked up by id
        // alone, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"generic_error_view"},
            new int[] {6},
            new int[] {R.layout.generic_error_view});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.dornevik.speedhive.databinding.AppBarLayoutBinding mboundView0;
    /**
     * mboundView0 above is the app bar binding built from slot 5. mboundView01 is the root view in
     * slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener videoUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the URL field's text changes. It reads the current text as a String and passes
        // it to viewModel.setVideoUrl, which carries edits from the view back into the model. With
        // no model set, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.videoUrl
            //         is viewModel.setVideoUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(videoUrl);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setVideoUrl(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ActivityAddEventVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, including the included error view's binding in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddEventVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the view model in slot 0 and genericErrorView in slot
        // 1, as onFieldChange shows.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // Links the included error binding to this one as its container.
        setContainedBinding(this.genericErrorView);
        this.invalidLinkMessage.setTag(null);
        // The app bar binding is built only if slot 5 held a view; otherwise the field is null.
        this.mboundView0 = (bindings[5] != null) ? com.dornevik.speedhive.databinding.AppBarLayoutBinding.bind((View) bindings[5]) : null;
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.saveUrl.setTag(null);
        this.videoUrl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 (invalidate-all) is set, and it is part of every apply mask. The
                // nested binding is invalidated too, so both refresh on the next pass.
                mDirtyFlags = 0x10L;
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
        // Pending work in the included binding also counts, even when this binding's own mask is
        // clear.
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any variable id other than viewModel.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel ViewModel) {
        // Slot 0 now observes the new model. Flag 0 is in every property mask, so the next pass
        // re-reads videoUrl and showInvalidLinkMessage.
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
        // The same lifecycle owner is passed on to the included binding.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 delivers changes reported by the included error binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel) object, fieldId);
            case 1 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel ViewModel, int fieldId) {
        // viewModel
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.videoUrl
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.showInvalidLinkMessage
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // genericErrorView
        if (fieldId == BR._all) {
            synchronized(this) {
                    // No apply mask in executeBindings tests flag 1. Setting it makes the mask
                    // non-zero so a rebind is scheduled, and executeBindingsOn then refreshes the
                    // nested binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under lock, so changes made during the pass set bits for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVideoUrl = null;
        boolean viewModelShowInvalidLinkMessage = false;
        com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel viewModel = mViewModel;

        // 0x1d is flags 0, 2, 3 and 4. Flag 1 is left out, so an error-view change alone reads
        // nothing from the model.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 is new model, videoUrl or invalidate-all. The 0x19 mask below does the same for
            // showInvalidLinkMessage (0x8).
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.videoUrl
                        viewModelVideoUrl = viewModel.getVideoUrl();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showInvalidLinkMessage
                        viewModelShowInvalidLinkMessage = viewModel.getShowInvalidLinkMessage();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x19L) != 0) {

                // With no model, false is passed.
                com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.invalidLinkMessage, viewModelShowInvalidLinkMessage);
        }
        // This block runs only on full invalidation. It attaches the save click listener and
        // installs a text watcher whose after-change hook calls videoUrlandroidTextAttrChanged.
        // The three null hooks add no other text handling.
        if ((dirtyFlags & 0x10L) != 0) {

            this.saveUrl.setOnClickListener(mCallback79);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.videoUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, videoUrlandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

                // This line sets the field from the model's videoUrl, the model-to-view direction
                // of the two-way binding.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoUrl, viewModelVideoUrl);
        }
        // The nested error-view binding is executed on every pass, whatever the flags are.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the save button and calls saveUrl. A local copy of the model is checked
        // first, so a click with no model does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.results.videos.AddEventVideoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.saveUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): genericErrorView
        flag 2 (0x4L): viewModel.videoUrl
        flag 3 (0x8L): viewModel.showInvalidLinkMessage
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
