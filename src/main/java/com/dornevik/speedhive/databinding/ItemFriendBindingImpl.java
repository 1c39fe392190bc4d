/*
 * Binds a FriendsItemViewModel to a friend row: the root view, a name text, a plain view and two
 * buttons, plus the avatar image and divider held by the parent class. setViewModel, invalidateAll
 * and onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views whose own bit, the
 * viewModel bit or the all bit is set. All three click listeners call _internalCallbackOnClick,
 * which reads mViewModel at click time and forwards to it.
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
import com.dornevik.speedhive.features.profile.friends.FriendsItemViewModel;
import com.dornevik.speedhive.generated.callback.OnClickListener;

/**
 * Implements the click Listener so the three OnClickListener instances built in the constructor
 * can call back with their source id.
 */
public class ItemFriendBindingImpl extends ItemFriendBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the divider is found by id and goes in slot 6 of the bindings array; slots 0 to 5
        // are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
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

    public ItemFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 7 slots, one per bound view, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, slot 0, which setViewModel uses
        // for the view model. If slot 6 holds no view, the separator is null instead of being
        // bound.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , bindings[6] != null ? ListViewDividerBinding.bind((View) bindings[6]) : null
            );
        // Clears the tag left on each bound view once the lookup is done.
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
        mCallback38 = new OnClickListener(this, 3);
        // Source ids run 3, 1, 2 across the three fields; _internalCallbackOnClick switches on
        // these ids, so an id changed here must also change in its case there.
        mCallback36 = new OnClickListener(this, 1);
        mCallback37 = new OnClickListener(this, 2);
        // Runs after every field is set, replacing the all-ones initial value of mDirtyFlags with
        // just the all bit and scheduling the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x40 is part of every mask in executeBindings, so it
                // already covers any other pending bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, including the all bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding as it
        // was.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((FriendsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendsItemViewModel ViewModel) {
        // Registers the new model in slot 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model makes the next pass reread every
            // property.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot returns false and sets
                // no bit.
                return onChangeViewModel((FriendsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FriendsItemViewModel ViewModel, int fieldId) {
        // BR._all means the whole model changed, so it sets the viewModel bit and every property
        // is reread, as for a new model.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every getter below hits the same model even if setViewModel
        // runs mid-pass.
        FriendsItemViewModel viewModel = mViewModel;
        String viewModelAvatarUrl = null;
        boolean viewModelShowButton = false;
        boolean viewModelShowFollowingButton = false;
        String viewModelName = null;
        boolean viewModelShowFollowButton = false;

        // 0x7f covers all seven bits; if none is set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is 0x40 | 0x08 | 0x01: the all bit, the showButton bit and the viewModel bit.
            // With a null model the default false stays and is still passed on to the view.
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showButton
                        viewModelShowButton = viewModel.getShowButton();
                    }
            }
            // 0x43 is 0x40 | 0x02 | 0x01. For example, a change with field id 8 sets only 0x2, so
            // the avatar URL is reread while the name and visibility getters are skipped.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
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
        // Each view update uses the same mask as its read, so a view is touched only when its
        // value was just recomputed; a null model gives the avatar a null URL.
        if ((dirtyFlags & 0x43L) != 0) {

            BindingAdapters.setAvatarUrl(this.avatarImageView, viewModelAvatarUrl);
        }
        // Listeners are attached only on the all bit, because they read mViewModel at click time
        // and need no rebinding when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback36);
            this.mboundView4.setOnClickListener(mCallback37);
            this.mboundView5.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // A null name, as from a null model, is passed to the text adapter unchanged.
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
        FriendsItemViewModel ViewModel = mViewModel;


        // Id 1 comes from the root view and ids 2 and 3 from the two buttons, as set in the
        // constructor; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.openProfile()
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A click that comes before a model is set, or after it is set to null, is
                    // dropped.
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


                    // Passes the clicked button itself, so the model gets whichever of the two
                    // buttons was pressed.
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
    private final View.OnClickListener mCallback38;
    /**
     * Source id 1, attached to the root view; mCallback38 above has id 3 and goes on the second
     * button.
     */
    private final View.OnClickListener mCallback36;
    /**
     * Source id 2, attached to the first button.
     */
    private final View.OnClickListener mCallback37;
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
