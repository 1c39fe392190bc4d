package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.features.results.profile.FollowButtonViewModel;

/**
 * Shows the Follow or the Following button as the view model says, sets the right margin of the
 * root and sends taps on either button to FollowButtonViewModel.toggleFollow (source ids 1 and 2).
 */
public class ButtonFollowBindingImpl extends ButtonFollowBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ButtonFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 mapped views: the root at bindings[0], followButton at 1 and followingButton at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, which is only the view model in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.followButton.setTag(null);
        this.followingButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Must run after the callbacks are created, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // 161: the viewModel variable id
        if (BR.viewModel == variableId) {
            setViewModel((FollowButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FollowButtonViewModel ViewModel) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FollowButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FollowButtonViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 126: showFollowButton
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 127: showFollowingButton
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 83: marginRight
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowFollowButton = false;
        boolean viewModelShowFollowingButton = false;
        float viewModelMarginRight = 0f;
        FollowButtonViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // A null view model hides both buttons.
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                // read viewModel.showFollowButton
                viewModelShowFollowButton = viewModel.getShowFollowButton();
            }
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                // read viewModel.showFollowingButton
                viewModelShowFollowingButton = viewModel.getShowFollowingButton();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                // read viewModel.marginRight
                viewModelMarginRight = viewModel.getMarginRight();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            this.followButton.setOnClickListener(mCallback1);
            this.followingButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setIsVisible(this.followButton, viewModelShowFollowButton);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setIsVisible(this.followingButton, viewModelShowFollowingButton);
        }
        // The margin comes from the view model only; without one the root keeps its own.
        if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
            BindingAdapters.setMarginRight(this.mboundView0, viewModelMarginRight);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both buttons toggle; the view model is read at click time and a tap without one is
        // dropped.
        FollowButtonViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.toggleFollow(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showFollowButton
        flag 2 (0x4L): viewModel.showFollowingButton
        flag 3 (0x8L): viewModel.marginRight
        flag 4 (0x10L): all (set by invalidateAll)
    flag mapping end*/
}
