/*
 * Binds a public-profile screen to a PublicProfileViewModel. It maps the inflated view tree into
 * fields and records view-model changes as bits in mDirtyFlags. On executeBindings it calls only
 * the getters whose bits are set, then applies the resulting visibilities, text and recycler
 * binding. Changes arrive through setViewModel (bit 0x2), through onFieldChange when the observed
 * view model reports a property (one bit per recognized field id), or through invalidateAll (bit
 * 0x100, everything). Five click listeners share one dispatch method keyed by source id, and each
 * forwards to the current view model if one is set. An included error-view binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.generated.callback.OnClickListener;

public class FragmentPublicProfileBindingImpl extends FragmentPublicProfileBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings that the view in slot 11 hosts one included generic_error_view layout
     * whose binding lands in slot 22; 29 is the size of the bindings array and matches the count
     * passed in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(11, 
            new String[] {"generic_error_view"},
            new int[] {22},
            new int[] {com.dornevik.speedhive.R.layout.generic_error_view});
        // Ten views are located by their resource id rather than by binding tags, and each is
        // mapped to a fixed slot of the bindings array (17 to 19, 21, and 23 to 28).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dornevik.speedhive.R.id.profileAchievements, 17);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.profileStatistics, 18);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.myVideos, 19);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.listDivider, 21);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.private_image_view, 23);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.infoIcon, 24);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.infoMessage2, 25);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.tabLayout, 26);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.viewPager, 27);
        sViewsWithIds.put(com.dornevik.speedhive.R.id.viewAll, 28);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView11;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Nullable because slot 20 may be empty after mapping; the constructor binds it only when a
     * view is present there.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView161;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback2 is
     * id 1, mCallback3 id 2, mCallback4 id 3, mCallback5 id 4 and mCallback6 id 5.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks root once and returns a 29-slot array holding the views and included
     * bindings described by sIncludes and sViewsWithIds, which the private constructor then casts
     * into typed fields.
     */
    public FragmentPublicProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentPublicProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable locals this binding tracks, matching localFieldId 0
        // (error view) and 1 (view model) in onFieldChange; the optional included cards and
        // divider are wrapped in bindings only when their slot holds a view.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[4]
            , bindings[21] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[21]) : null
            , (bindings[19] != null) ? com.dornevik.speedhive.databinding.CardMyVideosBinding.bind((android.view.View) bindings[19]) : null
            , (android.widget.ImageView) bindings[23]
            , (bindings[17] != null) ? com.dornevik.speedhive.databinding.CardAchievementsBinding.bind((android.view.View) bindings[17]) : null
            , (bindings[18] != null) ? com.dornevik.speedhive.databinding.CardStatisticsBinding.bind((android.view.View) bindings[18]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[26]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            );
        // The layout tag of each mapped view is cleared after mapping, and setRootTag below tags
        // the root with this binding instead.
        this.buyTransponder.setTag(null);
        this.cardViewFriends.setTag(null);
        // Makes this binding the container of the included error-view binding.
        setContainedBinding(this.genericErrorView);
        this.infoMessage.setTag(null);
        this.infoPanel.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.cardview.widget.CardView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        // Slot 20 is bound only if mapping found a view there; otherwise the field stays null.
        this.mboundView161 = bindings[20] != null ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[20]) : null;
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.registerTransponder.setTag(null);
        this.viewAllEventResults.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 5);
        // All five listeners use this binding as their target, so a click on any of them ends in
        // _internalCallbackOnClick with its own id.
        mCallback4 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and reads
        // every view-model property.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x100 alone is enough: every mask tested in executeBindings
     * includes it, so all properties are re-read and the click listeners re-attached. The included
     * error view is invalidated too, and a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the included error view has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id leaves the state untouched and returns false, so the
     * caller can tell that the variable does not belong to this layout. A value of another type
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.results.profile.PublicProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(1, ...) moves observation to the new view model, so its later property
     * changes arrive as localFieldId 1. Bit 0x2 is in every view-model mask, so the next pass
     * re-reads every getter and rebinds the recycler view. With null, every getter is skipped and
     * defaults apply: false flags and null text.
     */
    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.results.profile.PublicProfileViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included error view so that it observes with the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by the local id given at registration; true tells the caller a rebind is needed,
     * and false that the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.results.profile.PublicProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts here; it sets bit 0x1, which makes hasPendingBindings report true, and
     * any other field id is ignored.
     */
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognized field id sets one bit, which executeBindings pairs with 0x2 and 0x100 into
     * the mask for a single getter: 0x4 showProfile, 0x8 showInfoPanel, 0x10 enableGhostProfile,
     * 0x20 fullName, 0x40 showViewAllEventResultsButton, 0x80 showFriends. For example, field id
     * 132 sets 0x4, which among the inner masks only 0x106 contains, so just showProfile is
     * re-read and mboundView1 and mboundView2 are updated. BR._all sets 0x2 and thus refreshes
     * everything.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.results.profile.PublicProfileViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowProfileViewVISIBLEViewModelShowProfileViewGONE = 0;
        int viewModelEnableGhostProfileViewVISIBLEViewModelEnableGhostProfileViewGONE = 0;
        boolean viewModelShowInfoPanel = false;
        boolean viewModelEnableGhostProfile = false;
        int viewModelEnableGhostProfileViewGONEViewModelEnableGhostProfileViewVISIBLE = 0;
        int viewModelShowProfileViewGONEViewModelShowProfileViewVISIBLE = 0;
        boolean viewModelShowViewAllEventResultsButton = false;
        java.lang.String viewModelFullName = null;
        boolean viewModelShowFriends = false;
        boolean viewModelShowProfile = false;
        // Read once into a local so every getter in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        com.dornevik.speedhive.features.results.profile.PublicProfileViewModel viewModel = mViewModel;
        int viewModelShowViewAllEventResultsButtonVISIBLEViewModelShowViewAllEventResultsButtonGONE = 0;
        int viewModelShowInfoPanelVISIBLEViewModelShowInfoPanelGONE = 0;
        int viewModelShowFriendsViewVISIBLEViewModelShowFriendsViewGONE = 0;

        // 0x1fe covers bits 0x2 through 0x100, so this runs on any view-model change or full
        // invalidation, while bit 0x1 alone skips all getter reads.
        if ((dirtyFlags & 0x1feL) != 0) {


            // 0x112 means the view model was replaced (0x2), its enableGhostProfile bit changed
            // (0x10) or everything was invalidated (0x100); each block below follows the same
            // pattern with its own property bit.
            if ((dirtyFlags & 0x112L) != 0) {
                    // read viewModel.enableGhostProfile
                    if (viewModel != null) {
                        viewModelEnableGhostProfile = viewModel.getEnableGhostProfile();
                    }
                if((dirtyFlags & 0x112L) != 0) {
                    if(viewModelEnableGhostProfile) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.enableGhostProfile ? View.VISIBLE : View.GONE
                    viewModelEnableGhostProfileViewVISIBLEViewModelEnableGhostProfileViewGONE = ((viewModelEnableGhostProfile) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.enableGhostProfile ? View.GONE : View.VISIBLE
                    viewModelEnableGhostProfileViewGONEViewModelEnableGhostProfileViewVISIBLE = ((viewModelEnableGhostProfile) ? (View.GONE) : (View.VISIBLE));
            }
            // fullName is re-read on bit 0x20, 0x2 or 0x100; with no view model it stays null.
            if ((dirtyFlags & 0x122L) != 0) {


                    // read viewModel.fullName
                    if (viewModel != null) {
                        viewModelFullName = viewModel.getFullName();
                    }
            }
            // showInfoPanel is re-read on bit 0x8, 0x2 or 0x100; with no view model it stays
            // false, giving View.GONE.
            if ((dirtyFlags & 0x10aL) != 0) {


                    // read viewModel.showInfoPanel
                    if (viewModel != null) {
                        viewModelShowInfoPanel = viewModel.getShowInfoPanel();
                    }
                if((dirtyFlags & 0x10aL) != 0) {
                    if(viewModelShowInfoPanel) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.showInfoPanel ? View.VISIBLE : View.GONE
                viewModelShowInfoPanelVISIBLEViewModelShowInfoPanelGONE = ((viewModelShowInfoPanel) ? (View.VISIBLE) : (View.GONE));
            }
            // Example: showFriends true yields View.VISIBLE for cardViewFriends, while false,
            // including when there is no view model, yields View.GONE.
            if ((dirtyFlags & 0x182L) != 0) {


                    // read viewModel.showFriends
                    if (viewModel != null) {
                        viewModelShowFriends = viewModel.getShowFriends();
                    }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelShowFriends) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.showFriends ? View.VISIBLE : View.GONE
                viewModelShowFriendsViewVISIBLEViewModelShowFriendsViewGONE = ((viewModelShowFriends) ? (View.VISIBLE) : (View.GONE));
            }
            // showProfile drives two opposite visibilities: true gives mboundView2 VISIBLE and
            // mboundView1 GONE, and false gives the reverse.
            if ((dirtyFlags & 0x106L) != 0) {


                    // read viewModel.showProfile
                    if (viewModel != null) {
                        viewModelShowProfile = viewModel.getShowProfile();
                    }
                if((dirtyFlags & 0x106L) != 0) {
                    if(viewModelShowProfile) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.showProfile ? View.VISIBLE : View.GONE
                    viewModelShowProfileViewVISIBLEViewModelShowProfileViewGONE = ((viewModelShowProfile) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.showProfile ? View.GONE : View.VISIBLE
                    viewModelShowProfileViewGONEViewModelShowProfileViewVISIBLE = ((viewModelShowProfile) ? (View.GONE) : (View.VISIBLE));
            }
            // showViewAllEventResultsButton maps directly to the visibility of the
            // viewAllEventResults button.
            if ((dirtyFlags & 0x142L) != 0) {


                    // read viewModel.showViewAllEventResultsButton
                    if (viewModel != null) {
                        viewModelShowViewAllEventResultsButton = viewModel.getShowViewAllEventResultsButton();
                    }
                if((dirtyFlags & 0x142L) != 0) {
                    if(viewModelShowViewAllEventResultsButton) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read viewModel.showViewAllEventResultsButton ? View.VISIBLE : View.GONE
                viewModelShowViewAllEventResultsButtonVISIBLEViewModelShowViewAllEventResultsButtonGONE = ((viewModelShowViewAllEventResultsButton) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only on a full rebind, because the listener fields are final and
        // never change after construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.buyTransponder.setOnClickListener(mCallback2);
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback4);
            this.registerTransponder.setOnClickListener(mCallback3);
            this.viewAllEventResults.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.cardViewFriends.setVisibility(viewModelShowFriendsViewVISIBLEViewModelShowFriendsViewGONE);
        }
        // Runs only when fullName was re-read in this pass, so the text is not reset on unrelated
        // property changes.
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoMessage, viewModelFullName);
        }
        // enableGhostProfile true hides infoPanel and shows mboundView14 and mboundView8; false
        // does the opposite.
        if ((dirtyFlags & 0x112L) != 0) {

            this.infoPanel.setVisibility(viewModelEnableGhostProfileViewGONEViewModelEnableGhostProfileViewVISIBLE);
            this.mboundView14.setVisibility(viewModelEnableGhostProfileViewVISIBLEViewModelEnableGhostProfileViewGONE);
            this.mboundView8.setVisibility(viewModelEnableGhostProfileViewVISIBLEViewModelEnableGhostProfileViewGONE);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            this.mboundView1.setVisibility(viewModelShowProfileViewGONEViewModelShowProfileViewVISIBLE);
            this.mboundView2.setVisibility(viewModelShowProfileViewVISIBLEViewModelShowProfileViewGONE);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.mboundView3.setVisibility(viewModelShowInfoPanelVISIBLEViewModelShowInfoPanelGONE);
        }
        // The recycler view is rebound only when the view model itself is replaced or everything
        // is invalidated, not on any of its property changes.
        if ((dirtyFlags & 0x102L) != 0) {

                com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.viewAllEventResults.setVisibility(viewModelShowViewAllEventResultsButtonVISIBLEViewModelShowViewAllEventResultsButtonGONE);
        }
        // The included error view runs its own pending bindings last, in the same pass.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.results.profile.PublicProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match the listeners: 1 and 4 call buyTransponder (buyTransponder button,
        // mboundView10), 2 and 3 call registerTransponder (registerTransponder button,
        // mboundView9), and 5 calls viewAllEventResults. With no view model set, the click is
        // dropped, and an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.buyTransponder();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.registerTransponder();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.registerTransponder();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.buyTransponder();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewAllEventResults();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
