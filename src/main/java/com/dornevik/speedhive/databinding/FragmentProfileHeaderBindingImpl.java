/*
 * Binds a ProfileHeaderViewModel to a profile header: avatar, full name with a ghost-dependent
 * colour, subtitle text and visibility, and the visibility of two follow-state buttons. Each
 * observed view-model property has its own dirty bit, set in onChangeViewModel, and 0x1 (new view
 * model) and 0x100 (full invalidate) refresh everything. executeBindings takes and clears the bits
 * and reads and applies only the properties whose bits are set. Clicks on either button come back
 * through _internalCallbackOnClick, which sends them to toggleFollow on the current view model.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentProfileHeaderBindingImpl extends FragmentProfileHeaderBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only follow_button is found by its id; every other bound view comes from the slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        // The follow button goes to slot 6, the last of the seven slots.
        sViewsWithIds.put(R.id.follow_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public FragmentProfileHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 the profile image, 2 the full name, 3 the
        // subtitle, 4 and 5 the two buttons, 6 the follow button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the view model is field 0.
        super(bindingComponent, root, 1
            , (com.dornevik.speedhive.features.results.profile.FollowButton) bindings[6]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags of the views that were found through the slot array; the follow button,
        // found by id, is left as is.
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.profileImage.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Id 1 belongs to the button in slot 4 and id 2 to the one in slot 5;
        // _internalCallbackOnClick switches on these ids.
        mCallback29 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Starts with 0x100 so the first bind attaches the click listeners and applies every
        // property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the only bit that attaches the click listeners, so they are re-set only
                // on a full invalidate.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit is set, including ones left from property events.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel ViewModel) {
        // Observes the new model in local field 0 so its property events reach onChangeViewModel.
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
        // Only local field 0 exists; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel ViewModel, int fieldId) {
        // BR._all sets 0x1, which every property mask below includes, so a whole-object change
        // refreshes all of them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Each numbered field id sets one bit that only its own property mask tests; for
            // example 135 sets 0x20, which only the subtitle-visibility mask 0x121 includes.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unmatched field ids return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; changes during the pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsGhostProfile = false;
        boolean viewModelShowSubtitle = false;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelShowFollowButton = false;
        java.lang.String viewModelFullName = null;
        com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel viewModel = mViewModel;
        boolean viewModelShowFollowingButton = false;

        // 0x1ff covers bits 0x1 to 0x100; if none are set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x109 is new view model (0x1), ghost-state change (0x8) or full invalidate
            // (0x100).
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isGhostProfile
                        viewModelIsGhostProfile = viewModel.getIsGhostProfile();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    // These bits are set only on the local copy of the flags.
                    if(viewModelIsGhostProfile) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }


            // Each read below uses its own mask: 0x1 and 0x100 plus that property's bit, so a
            // single-property event reads only that value; a null view model leaves the false or
            // null defaults.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSubtitle
                        viewModelShowSubtitle = viewModel.getShowSubtitle();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFollowButton
                        viewModelShowFollowButton = viewModel.getShowFollowButton();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFollowingButton
                        viewModelShowFollowingButton = viewModel.getShowFollowingButton();
                    }
            }
        }
        // Example: with dirtyFlags 0x20 only the showSubtitle block above ran, so the only view
        // update below is the subtitle's visibility.
        int viewModelIsGhostProfileViewColorPrimaryTextViewColorSecondaryText = 0;
        // Ghost profiles show the name in secondary_text, others in primary_text, with the colour
        // resolved through the fullName view's resources.
        if ((dirtyFlags & 0x109L) != 0) {

                // read viewModel.isGhostProfile ? @color/secondary_text : @color/primary_text
                viewModelIsGhostProfileViewColorPrimaryTextViewColorSecondaryText = ((viewModelIsGhostProfile) ? (androidx.databinding.ViewDataBinding.getColorFromResource(fullName, R.color.secondary_text)) : (androidx.databinding.ViewDataBinding.getColorFromResource(fullName, R.color.primary_text)));
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, viewModelFullName);
        }
        // Shares mask 0x109 with the colour choice above, so the colour applied is always the one
        // just computed.
        if ((dirtyFlags & 0x109L) != 0) {

            this.fullName.setTextColor(viewModelIsGhostProfileViewColorPrimaryTextViewColorSecondaryText);
        }
        // The button in slot 4 calls back with id 1 and the one in slot 5 with id 2; both lead to
        // toggleFollow.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView4.setOnClickListener(mCallback28);
            this.mboundView5.setOnClickListener(mCallback29);
        }
        // Slot 4 is shown by showFollowButton and slot 5 by showFollowingButton; each changes only
        // when its own bit, 0x1 or 0x100 is set.
        if ((dirtyFlags & 0x141L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView4, viewModelShowFollowButton);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView5, viewModelShowFollowingButton);
        }
        // A null view model passes a null URL to setAvatarUrl.
        if ((dirtyFlags & 0x103L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.profileImage, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
        }
        // Text and visibility of the subtitle use separate masks, so a text change does not
        // re-apply visibility.
        if ((dirtyFlags & 0x121L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.subtitle, viewModelShowSubtitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Id 1 comes from the button in slot 4; the view model is read once so the null check
            // and the call see the same object.
            case 1: {
                // viewModel
                com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The clicked view is passed on; with no view model the click does nothing.
                    viewModel.toggleFollow(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from the button in slot 5, with the same null guard as id 1.
            case 2: {
                // viewModel
                com.dornevik.speedhive.features.results.profile.ProfileHeaderViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Both buttons call the same toggleFollow, so the view model decides what a
                    // click on either one means.
                    viewModel.toggleFollow(callbackArg_0);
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
        flag 2 (0x4L): viewModel.fullName
        flag 3 (0x8L): viewModel.isGhostProfile
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.showSubtitle
        flag 6 (0x40L): viewModel.showFollowButton
        flag 7 (0x80L): viewModel.showFollowingButton
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isGhostProfile ? @color/secondary_text : @color/primary_text (false)
        flag 10 (0x400L): viewModel.isGhostProfile ? @color/secondary_text : @color/primary_text (true)
    flag mapping end*/
}
