/*
 * Keeps the live lap times layout in step with a LiveLapTimesViewModel. setViewModel and
 * onFieldChange record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, calls only the getters whose bits are set, and
 * pushes the values into the header container, scroll view, text views, avatar image and recycler
 * view. The included error view binding is invalidated, given the lifecycle owner and executed
 * along with this one, and a click on personalInfo reaches the view model's onClickProfile through
 * callback id 1.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class FragmentLiveLapTimesBindingImpl extends FragmentLiveLapTimesBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout yields 16 binding slots; slot 0, the root, includes generic_error_view, whose
        // binding lands in slot 14 and is handed to the base class as genericErrorView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"generic_error_view"},
            new int[] {14},
            new int[] { R.layout.generic_error_view});
        // These views are found by id rather than by binding tag: header fills slot 11 and the
        // dashboard fragment container fills slot 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.liveLapTimesDashboardFragmentContainer, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The divider bindings from slots 9, 10, 12 and 13 are built only when mapBindings found a
     * view in that slot, so each of them may be null.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView1;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView61;
    @Nullable
    private final com.dornevik.speedhive.databinding.ListViewDividerBinding mboundView62;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Walks the inflated view tree once into a 16-slot array; the private constructor then casts
     * each slot into its typed field.
     */
    public FragmentLiveLapTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLiveLapTimesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the included error view and 1 for
        // the view model, which match the two cases in onFieldChange. The header binding is built
        // from slot 11 only when that view exists.
        super(bindingComponent, root, 2
            , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[14]
            , (bindings[11] != null) ? com.dornevik.speedhive.databinding.FragmentLiveLapTimesHeaderBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Registers the included binding so its changes come back through local field 0 and set
        // bit 0x1.
        setContainedBinding(this.genericErrorView);
        // These views were located through their binding tags, and the tags are cleared once the
        // typed references are held.
        this.headerContainer.setTag(null);
        this.horizontalScrollView.setTag(null);
        this.lapTimeTextView.setTag(null);
        this.lapTimeTextView2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (bindings[9] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[9]) : null;
        this.mboundView11 = (bindings[10] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[10]) : null;
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (bindings[12] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[12]) : null;
        this.mboundView62 = (bindings[13] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[13]) : null;
        this.personalInfo.setTag(null);
        this.recyclerView.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs after every field is assigned, so the first pass of executeBindings fills all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is flag 7, and it is part of every mask tested in executeBindings, so
                // this one bit makes the next pass refresh every view and attach the click
                // listener. Assigning rather than OR-ing drops other pending bits, and 0x80
                // already covers them.
                mDirtyFlags = 0x80L;
        }
        genericErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported when any of this binding's own bits are set or when the
        // included error view still has its own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel ViewModel) {
        // Moves the local field 1 listener from the previous view model to the new one, or to none
        // when it is null, so property changes arrive in onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every view-model mask, so a new view model refreshes every view that
            // depends on it, including the recycler view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included error view binding follows the same lifecycle owner as this one.
        genericErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // True reports that a dirty bit was set; an unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
        // The error view is tracked only as a whole: just BR._all sets bit 0x1, which alone
        // triggers no view-model reads in executeBindings and only reaches executeBindingsOn for
        // the included binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel ViewModel, int fieldId) {
        // BR._all marks the whole view model dirty with 0x2. Each other field id sets one property
        // bit, as listed in the flag map: for example id 8 sets 0x4 for avatarUrl, so only
        // setAvatarUrl reruns. Any unlisted id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelClassName = null;
        android.widget.LinearLayout viewModelDynamicViews = null;
        java.lang.String viewModelAvatarUrl = null;
        int viewModelLapTimesVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRacerName = null;
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLapTimesVisibility = null;
        boolean viewModelLapTimesVisibilityUnboxed = false;

        // 0xfe is every bit except 0x1, so a change to only the error view skips all view-model
        // reads.
        if ((dirtyFlags & 0xfeL) != 0) {

            // 0x92 is className (0x10), viewModel (0x2) and full invalidate (0x80). Each later
            // mask follows the same pattern with its own property bit, for example 0xc2 for
            // dynamicViews.
            if ((dirtyFlags & 0x92L) != 0) {
                if (viewModel != null) {
                    // read viewModel.className
                    viewModelClassName = viewModel.getClassName();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lapTimesVisibility
                    viewModelLapTimesVisibility = viewModel.getLapTimesVisibility();
                }
                // A null view model or a null Boolean unboxes to false, so the scroll view becomes
                // GONE; only an explicit true gives VISIBLE.
                viewModelLapTimesVisibilityUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLapTimesVisibility);
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModelLapTimesVisibilityUnboxed) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.lapTimesVisibility ? View.VISIBLE : View.GONE
                viewModelLapTimesVisibilityViewVISIBLEViewGONE = viewModelLapTimesVisibilityUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x86L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.racerName
                    viewModelRacerName = viewModel.getRacerName();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dynamicViews
                    viewModelDynamicViews = viewModel.getDynamicViews();
                }
            }
        }
        // Each view is written only when its mask hit. With a null view model every getter value
        // stays null and that null is passed on, so bindCreateView receives null dynamic views and
        // the text views get null text.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.bindCreateView(this.headerContainer, viewModelDynamicViews);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.horizontalScrollView.setVisibility(viewModelLapTimesVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTimeTextView, viewModelClassName);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTimeTextView2, viewModelRacerName);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setAvatarUrl(this.mboundView2, viewModelAvatarUrl);
        }
        // The click listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x80L) != 0) {

            this.personalInfo.setOnClickListener(mCallback1);
        }
        // The recycler view receives the view model object itself, so it is rebound when the view
        // model or everything is dirty, not on single property changes.
        if ((dirtyFlags & 0x82L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        // Runs the included error view's pending bindings after this binding's own views are set.
        executeBindingsOn(genericErrorView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel viewModel = mViewModel;
        // sourceId is not checked because mCallback1 is the only callback. The view model was read
        // once into a local, so a concurrent setViewModel(null) cannot clear it between the null
        // check and the call, and a click with no view model does nothing.
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickProfile();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genericErrorView
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.avatarUrl
        flag 3 (0x8L): viewModel.racerName
        flag 4 (0x10L): viewModel.className
        flag 5 (0x20L): viewModel.lapTimesVisibility
        flag 6 (0x40L): viewModel.dynamicViews
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.lapTimesVisibility ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.lapTimesVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
