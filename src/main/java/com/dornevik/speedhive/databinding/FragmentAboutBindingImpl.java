/*
 * Connects the about screen to an AboutViewModel: it shows the version text, sets three vector
 * images from ids the view model supplies, and forwards four clicks to view model methods.
 * setViewModel and the view model's change notifications set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. All four click listeners call _internalCallbackOnClick, which tells
 * them apart by the source id each was created with. The view model is read at click time, so a
 * click before one is set does nothing.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

/**
 * Implementing the callback Listener lets every click listener created below route back into
 * _internalCallbackOnClick on this binding.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets neither an include table nor an extra id map.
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
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Each divider binding is created only if mapBindings filled its slot (9 to 14) and stays null
     * otherwise.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView11;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView12;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView13;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView14;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView15;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    /**
     * The bits are listed in the flag mapping at the end: bit 0 is the whole view model, bits 1 to
     * 4 are single properties and 0x20 means a full refresh. The initial -1 is replaced by 0x20
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: 0 to 8 hold the fixed views and 9 to 14 the divider roots.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the view model, at local field id 0 as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (bindings[9] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView12 = (bindings[10] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView13 = (bindings[11] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView14 = (bindings[12] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView15 = (bindings[13] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[13]) : null;
        this.mboundView16 = (bindings[14] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[14]) : null;
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups on that view can find
        // this instance.
        setRootTag(root);
        // listeners
        mCallback85 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 3);
        mCallback86 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 4);
        mCallback83 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback84 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Runs last, after the listeners exist, and sets the full-refresh bit so the first
        // executeBindings installs the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 alone passes every mask in
                // executeBindings (0x3f, 0x23, 0x25, 0x29, 0x31 and 0x20 all contain it).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change is waiting for the next executeBindings, which clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false, which tells the caller that the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.menu.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.menu.about.AboutViewModel ViewModel) {
        // Registers the new view model as observed field 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every property mask, so a new view model refreshes the version text
            // and all three images.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, and any other id returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.menu.about.AboutViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its dirty bit and returns true so that a rebind is requested.
     * Example: a facebookImageId change sets 0x8, and of the per-view masks only 0x29 contains 0x8
     * (0x23, 0x25, 0x31 and 0x20 do not), so only mboundView6 is updated. An unlisted property
     * returns false and changes nothing.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.menu.about.AboutViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 159: version
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 82: linkImageId
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 48: facebookImageId
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 90: playStoreImageId
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: null text and image id
        // 0.
        java.lang.String viewModelVersion = null;
        com.dornevik.speedhive.features.menu.about.AboutViewModel viewModel = mViewModel;
        int viewModelFacebookImageId = 0;
        int viewModelPlayStoreImageId = 0;
        int viewModelLinkImageId = 0;

        // 0x3f covers all six bits; the getters run only when at least one is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is a property bit plus 0x1 and 0x20, e.g. 0x23 = 0x20 | 0x2 | 0x1, so a
            // getter runs on its own change, on a new view model or on a full refresh.
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.facebookImageId
                    viewModelFacebookImageId = viewModel.getFacebookImageId();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playStoreImageId
                    viewModelPlayStoreImageId = viewModel.getPlayStoreImageId();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linkImageId
                    viewModelLinkImageId = viewModel.getLinkImageId();
                }
            }
        }
        // Uses the same mask as the version read above, so the text is set only when it was
        // re-read.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVersion);
        }
        // Listeners are set only on a full refresh; they read mViewModel at click time, so a new
        // view model needs no rewiring.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback83);
            this.mboundView3.setOnClickListener(mCallback84);
            this.mboundView5.setOnClickListener(mCallback85);
            this.mboundView7.setOnClickListener(mCallback86);
        }
        // mboundView4 shows the link image, mboundView6 the Facebook image and mboundView8 the
        // Play Store image, each gated by its property's mask.
        if ((dirtyFlags & 0x25L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView4, viewModelLinkImageId);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView6, viewModelFacebookImageId);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView8, viewModelPlayStoreImageId);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor, from 1 for the version
        // text to 4 for mboundView7.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.menu.about.AboutViewModel viewModel = mViewModel;
                // viewModel.onClickVersion()
                boolean viewModelOnClickVersionJavaLangObjectNull = false;



                // mViewModel is copied into a local first, so a concurrent setViewModel cannot
                // swap it between the null check and the call.
                viewModelOnClickVersionJavaLangObjectNull = (viewModel) != (null);



                if (viewModelOnClickVersionJavaLangObjectNull) {

                    viewModel.onClickVersion();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.menu.about.AboutViewModel viewModel = mViewModel;
                // viewModel.onClickSpeedhiveWebsite()
                boolean viewModelOnClickSpeedhiveWebsiteJavaLangObjectNull = false;



                // Same null guard as above: with no view model this click is ignored.
                viewModelOnClickSpeedhiveWebsiteJavaLangObjectNull = (viewModel) != (null);



                if (viewModelOnClickSpeedhiveWebsiteJavaLangObjectNull) {

                    viewModel.onClickSpeedhiveWebsite();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.menu.about.AboutViewModel viewModel = mViewModel;
                // viewModel.onClickFacebook()
                boolean viewModelOnClickFacebookJavaLangObjectNull = false;



                // A null view model makes the Facebook click do nothing.
                viewModelOnClickFacebookJavaLangObjectNull = (viewModel) != (null);



                if (viewModelOnClickFacebookJavaLangObjectNull) {

                    viewModel.onClickFacebook();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.dornevik.speedhive.features.menu.about.AboutViewModel viewModel = mViewModel;
                // viewModel.onClickPlayStore()
                boolean viewModelOnClickPlayStoreJavaLangObjectNull = false;



                // A null view model makes the Play Store click do nothing.
                viewModelOnClickPlayStoreJavaLangObjectNull = (viewModel) != (null);



                if (viewModelOnClickPlayStoreJavaLangObjectNull) {

                    viewModel.onClickPlayStore();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.version
        flag 2 (0x4L): viewModel.linkImageId
        flag 3 (0x8L): viewModel.facebookImageId
        flag 4 (0x10L): viewModel.playStoreImageId
        flag 5 (0x20L): null
    flag mapping end*/
}
