/*
 * Drives a friend search result row from a FriendsSearchItemViewModel: a name text, an avatar, a
 * plain view whose visibility follows one flag, and two buttons whose visibility follows two
 * others. setViewModel, invalidateAll and onFieldChange only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and updates just the matching views.
 * The three click listeners share _internalCallbackOnClick, which tells them apart by source id
 * and forwards to the current model.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.features.profile.friends.FriendsSearchItemViewModel;
import com.dornevik.speedhive.generated.callback.OnClickListener;

/**
 * Acts as the Listener for the three OnClickListener objects, which report back with the source id
 * given at construction.
 */
public class ItemFriendSearchResultBindingImpl extends ItemFriendSearchResultBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is the only view looked up by id, in slot 6; the other six slots come from
        // binding tags in the layout.
        sViewsWithIds.put(R.id.separator, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;

    public ItemFriendSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 7 slots, matching indices 0 through 6 used in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFriendSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the view model. A divider missing from slot 6 leaves
        // separator null instead of failing.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , bindings[6] != null ? ListViewDividerBinding.bind((View) bindings[6]) : null
            );
        // Removes the binding tag from each bound view after the lookup.
        this.avatarImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 3);
        // Ids are 3, 1, 2 in field order; they must match the cases in _internalCallbackOnClick.
        mCallback32 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 2);
        // Called last so the fields are ready; it drops the all-ones initial flags down to 0x40
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just 0x40 is enough, since every mask in executeBindings contains it and
                // so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than BR.viewModel returns false with nothing changed.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((FriendsSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendsSearchItemViewModel ViewModel) {
        // Slot 0 now observes this model, so its property events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every read mask, so all five properties are read again on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it here, so several changes can share one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; events from any other slot return false.
                return onChangeViewModel((FriendsSearchItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FriendsSearchItemViewModel ViewModel, int fieldId) {
        // A whole-model change is handled like a new model by setting the viewModel bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // avatarUrl
        else if (fieldId == 8) {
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
        // showButton
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // showFollowButton
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // showFollowingButton
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them under the same lock that writers use keeps any bit
            // set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the getters all use one model even if the field is replaced during the
        // pass.
        FriendsSearchItemViewModel viewModel = mViewModel;
        String viewModelAvatarUrl = null;
        boolean viewModelShowButton = false;
        boolean viewModelShowFollowingButton = false;
        String viewModelName = null;
        boolean viewModelShowFollowButton = false;

        // 0x7f is all seven bits; with none set no property is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is 0x40 | 0x08 | 0x01. With a null model nothing is read and false is passed to
            // the view.
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showButton
                        viewModelShowButton = viewModel.getShowButton();
                    }
            }
            // 0x43 is 0x40 | 0x02 | 0x01. For example, only bit 0x2 set means the avatar URL is
            // reread while the other four getters are skipped.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            // 0x45 is 0x40 | 0x04 | 0x01, so the name is reread on its own bit, a new model or
            // invalidation.
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            // 0x51 is 0x40 | 0x10 | 0x01 and 0x61 below is 0x40 | 0x20 | 0x01, one bit per button
            // flag.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFollowButton
                        viewModelShowFollowButton = viewModel.getShowFollowButton();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showFollowingButton
                        viewModelShowFollowingButton = viewModel.getShowFollowingButton();
                    }
            }
        }
        // Each write reuses its read mask, so a view is written only when its value was just
        // computed; a null model yields a null URL.
        if ((dirtyFlags & 0x43L) != 0) {

            BindingAdapters.setAvatarUrl(this.avatarImageView, viewModelAvatarUrl);
        }
        // Listeners are set only on full invalidation, because they look up mViewModel when
        // clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
            this.mboundView4.setOnClickListener(mCallback33);
            this.mboundView5.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // A null name from a null model is written unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            BindingAdapters.setVisibility(this.mboundView3, viewModelShowButton);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdapters.setVisibility(this.mboundView4, viewModelShowFollowButton);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setVisibility(this.mboundView5, viewModelShowFollowingButton);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        FriendsSearchItemViewModel ViewModel = mViewModel;


        // Id 1 is the root view and ids 2 and 3 are the two buttons; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel.openProfile()
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A click with no model set is ignored.
                    ViewModel.openProfile();
                }
                break;
            }
            case 2: {
                // viewModel.toggleFollow(userView)
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The clicked button is the argument, so toggleFollow can tell which button
                    // was pressed.
                    ViewModel.toggleFollow(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel.toggleFollow(userView)
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    ViewModel.toggleFollow(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback34;
    /**
     * Id 1, on the root view; mCallback34 above has id 3, on the second button.
     */
    private final View.OnClickListener mCallback32;
    /**
     * Id 2, on the first button.
     */
    private final View.OnClickListener mCallback33;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.avatarUrl
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.showButton
        flag 4 (0x10L): viewModel.showFollowButton
        flag 5 (0x20L): viewModel.showFollowingButton
        flag 6 (0x40L): all (set by invalidateAll)
    flag mapping end*/
}
