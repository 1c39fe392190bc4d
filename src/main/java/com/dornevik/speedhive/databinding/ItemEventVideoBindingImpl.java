/*
 * Implements the event video row. It maps ten views, observes an EventVideosItemViewModel, shows
 * its avatar, name and video thumbnail, toggles the edit icon and edit button with one visibility
 * flag, and routes three click targets to the view model. Notifications set one bit per property
 * in mDirtyFlags. executeBindings updates only the views whose own bit, the view model bit 0x1 or
 * the full refresh bit 0x20 is pending. The three click listeners share one dispatcher,
 * _internalCallbackOnClick, which tells them apart by source ids 1 to 3 and reads the view model
 * only at click time.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ItemEventVideoBindingImpl extends ItemEventVideoBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the separator is found by id, into slot 9. Slots 0 to 8 are matched by index in the
        // private constructor, with the card view at slot 0 as the root and the inner constraint
        // layout at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.ImageView editIcon;
    @NonNull
    private final android.view.View playArea;
    @NonNull
    private final android.view.View editButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemEventVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: nine views matched by index plus the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemEventVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from slot order: topBar is slot 2 but passed last,
        // and the avatar is slot 3 but passed first.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (bindings[9] != null) ? ListViewDividerBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.avatarImageView.setTag(null);
        this.cardMyVideos.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // editIcon, playArea and editButton stay private to this class; only their visibility or
        // click handling is bound.
        this.editIcon = (android.widget.ImageView) bindings[6];
        this.editIcon.setTag(null);
        this.playArea = (android.view.View) bindings[7];
        this.playArea.setTag(null);
        this.editButton = (android.view.View) bindings[8];
        this.editButton.setTag(null);
        this.name.setTag(null);
        this.thumbnail.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Leaves only 0x20 set; every property mask includes it, so the first pass reads all
        // properties and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown variable ids return false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel ViewModel) {
        // Moves observed field 0 to the new view model, so notifications from a replaced one stop
        // arriving.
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
                return onChangeViewModel((com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel ViewModel, int fieldId) {
        // Maps each recognized field id to its own bit. A whole-object change sets 0x1, which
        // every property mask includes. Unknown ids return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) { // avatarUrl
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) { // name
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 160) { // videoUrl
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) { // showEditVideo
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing under the lock means notifications that arrive during the update set fresh
            // bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Defaults used when the view model is null: null text and URLs, and false, which the
        // visibility adapter receives for both edit views.
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelVideoUrl = null;
        boolean viewModelShowEditVideo = false;
        com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;

        // 0x3f is all six bits, and each inner mask is one property bit plus 0x1 and 0x20. For
        // example, a showEditVideo notification sets 0x10: 0x10 & 0x31 is nonzero, so
        // getShowEditVideo is read and both edit views are updated, while 0x10 & 0x23 is zero,
        // which leaves the avatar alone.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videoUrl
                    viewModelVideoUrl = viewModel.getVideoUrl();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showEditVideo
                    viewModelShowEditVideo = viewModel.getShowEditVideo();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.avatarImageView, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The edit icon and the edit button always receive the same visibility value.
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.editIcon, viewModelShowEditVideo);
            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.editButton, viewModelShowEditVideo);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full refresh; they read mViewModel when clicked, so
            // a new view model needs no new listeners.
            this.playArea.setOnClickListener(mCallback2);
            this.editButton.setOnClickListener(mCallback3);
            this.topBar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The thumbnail is derived from the video URL, not from a separate image URL property.
            com.dornevik.speedhive.features.base.BindingAdapters.setYouTubeImageView(this.thumbnail, viewModelVideoUrl);
        }
    }
    /**
     * Runs for all three listeners. The view model is copied once and checked for null in each
     * case, so a click with no view model does nothing, and a source id other than 1 to 3 matches
     * no case.
     */
    @Override
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickEdit();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickHeader();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickPlay();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.avatarUrl
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.videoUrl
        flag 4 (0x10L): viewModel.showEditVideo
        flag 5 (0x20L): null
    flag mapping end*/
}
