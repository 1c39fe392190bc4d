/*
 * Binds a LiveSessionsItemViewModel to a session row: flag and race-type images, name, group name
 * as subtitle, date, a live label and a premium icon. It also sends clicks on the row to the
 * model's onClick. setViewModel and property notifications set bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings takes and clears the bits, re-reads only the affected
 * properties, and writes them to their views. isLive drives both the date and live label
 * visibilities in the same step, so the two always change together.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class ItemLiveSessionsBindingImpl extends ItemLiveSessionsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Separator, center and right are found by view id in slots 8, 9 and 10. The two
        // guidelines are passed to the superclass, but no value is ever bound to them.
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.center, 9);
        sViewsWithIds.put(R.id.right, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * Starts at -1 so work is pending until the first pass. Bit 0x1 means the model was replaced
     * or fully changed, 0x2 through 0x80 stand for one property each, and 0x100 means everything
     * is invalid.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveSessionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10, with slot 0 the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLiveSessionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed slot holding the view model; the casts must match the
        // layout's views, and a missing slot 8 leaves separator null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , bindings[8] != null ? ListViewDividerBinding.bind((android.view.View) bindings[8]) : null
            , (android.widget.TextView) bindings[4]
            );
        this.date.setTag(null);
        this.flagImageView.setTag(null);
        this.live.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name.setTag(null);
        this.premiumImageView.setTag(null);
        this.raceTypeImageView.setTag(null);
        this.subName.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Sets 0x100, included in every mask below, so the first pass writes every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel ViewModel) {
        // Re-targets observation in slot 0 to the new model, or drops it for null, before the
        // rebind is requested.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model re-reads all properties; with null, texts
            // become null, image ids 0, and the live and premium views GONE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each known property id to its dirty bit and returns true to request a rebind. Example:
     * an isLive change sets 0x40, so the 0x1ff and 0x141 tests pass and only isLive is re-read,
     * updating the date and live visibilities.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // flagImageSourceId
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // raceTypeImageSourceId
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // name
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // groupName
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // date
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isLive
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // isPremium
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock so changes made during the pass set new bits
        // and get their own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsPremiumViewVISIBLEViewGONE = 0;
        int dateVisibility = 0;
        int viewModelRaceTypeImageSourceId = 0;
        java.lang.String viewModelDate = null;
        int viewModelFlagImageSourceId = 0;
        java.lang.String viewModelGroupName = null;
        java.lang.String viewModelName = null;
        com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel viewModel = mViewModel;
        boolean viewModelIsLive = false;
        boolean viewModelIsPremium = false;
        int liveVisibility = 0;

        // 0x1ff is the union of every read mask; a pass with none of these bits set skips all
        // reads.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // A false or null-model isPremium gives GONE, removing the premium icon from the
            // layout.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPremium
                        viewModelIsPremium = viewModel.getIsPremium();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsPremium) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isPremium ? View.VISIBLE : View.GONE
                    viewModelIsPremiumViewVISIBLEViewGONE = ((viewModelIsPremium) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Live gives date INVISIBLE, keeping its space, and live VISIBLE; not live gives date
            // VISIBLE and live GONE, the case used when the model is null.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLive
                        viewModelIsLive = viewModel.getIsLive();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelIsLive) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isLive ? View.INVISIBLE : View.VISIBLE
                    dateVisibility = ((viewModelIsLive) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.isLive ? View.VISIBLE : View.GONE
                    liveVisibility = ((viewModelIsLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.raceTypeImageSourceId
                        viewModelRaceTypeImageSourceId = viewModel.getRaceTypeImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.flagImageSourceId
                        viewModelFlagImageSourceId = viewModel.getFlagImageSourceId();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // Writes use the same masks as the reads, so only views whose values were re-read are
        // touched.
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModelDate);
        }
        // Both visibilities come from one isLive read under one mask, so the date and the live
        // label cannot disagree.
        if ((dirtyFlags & 0x141L) != 0) {

            this.date.setVisibility(dateVisibility);
            this.live.setVisibility(liveVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.flagImageView, viewModelFlagImageSourceId);
        }
        // Attached only on a full-invalidate pass; the callback reads mViewModel when clicked, so
        // a model swap needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.premiumImageView.setVisibility(viewModelIsPremiumViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setImageResourceCompat(this.raceTypeImageView, viewModelRaceTypeImageSourceId);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The subtitle view shows the model's groupName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subName, viewModelGroupName);
        }
    }

    /**
     * sourceId is not checked because this binding has a single listener; with no model set, the
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }
}
