/*
 * Fills the magazine header from its view model: it maps four views, observes the view model in
 * local slot 0, and copies its sport image id, title and subtitle into the image and text views.
 * setViewModel and onFieldChange set bits in mDirtyFlags under the object lock, and requestRebind
 * schedules executeBindings. executeBindings takes and clears those bits in one locked step, reads
 * only the properties whose bits are set, and applies them through binding adapters. invalidateAll
 * sets a bit that every property mask contains, which forces all three views to refresh.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class FragmentMagazineHeaderBindingImpl extends FragmentMagazineHeaderBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings returns just the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMagazineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 entries: index 0 is the root, 1 the image, 2 the title and 3 the
        // subtitle, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMagazineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes subtitle before title, so bindings[3] goes to subtitleTextView and
        // bindings[2] to titleTextView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are cleared once the views are mapped. setRootTag then ties the root back to
        // this binding so later bind calls can find it.
        this.mboundView0.setTag(null);
        this.sportImage.setTag(null);
        this.subtitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even with no view model set;
        // in that case the image gets id 0 and both texts get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of ORing them in. That is enough
                // because 0x13, 0x19 and 0x15 all contain 0x10, so all three views rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, which means a rebind was requested but has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: variable id of viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel ViewModel) {
        // Stops observing the previous view model in slot 0 and starts observing the new one;
        // passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of all three masks, so a new view model reloads the image, title and
            // subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, and other slots return false, so they trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // sportImageId
        else if (fieldId == 138) {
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
        // Any other property id returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        int viewModelSportImageId = 0;
        java.lang.String viewModelTitle = null;
        com.dornevik.speedhive.features.live.sessions.MagazineHeaderViewModel viewModel = mViewModel;

        // For example, dirtyFlags 0x4 (title only) fails the 0x13 and 0x19 tests and passes 0x15,
        // so getTitle is the only getter called.
        if ((dirtyFlags & 0x13L) != 0) {

                // If the view model is null, the defaults are used: image id 0 and null strings
                // reach the adapters.
                if (viewModel != null) {
                    // read viewModel.sportImageId
                    viewModelSportImageId = viewModel.getSportImageId();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // The masks here are the same ones used for the reads above, so a view is written only
        // when its value was read in this pass.
        if ((dirtyFlags & 0x13L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceGlide(this.sportImage, viewModelSportImageId);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.sportImageId
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): null
    flag mapping end*/
}
