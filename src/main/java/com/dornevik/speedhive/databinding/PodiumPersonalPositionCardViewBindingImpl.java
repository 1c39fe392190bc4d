/*
 * Binds a PersonalPositionCardViewModel to the position card using one long of dirty bits.
 * setViewModel and onChangeViewModel only set bits and ask for a rebind; executeBindings then
 * takes and clears the bits under the lock, reads only the properties whose bits are set, and
 * writes them into the text views and the card width. Bit 0x80 drives the one-time setup of the
 * share icon and the two click listeners. Clicks on either the share button or its container reach
 * _internalCallbackOnClick, which calls share() on the current model.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class PodiumPersonalPositionCardViewBindingImpl extends PodiumPersonalPositionCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array; slots 9, 10 and 11 become positionBackground, posLine and eventInfoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.positionBackground, 9);
        sViewsWithIds.put(R.id.posLine, 10);
        sViewsWithIds.put(R.id.event_info_view, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The unnamed text views in slots 6, 7 and 8 show, in that order, the event name, the class
     * and session name, and the class and date, as executeBindings writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * mCallback81 carries source id 2 and serves shareButton; mCallback80 carries source id 1 and
     * serves shareButtonContainer. Both are built once, in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    public PodiumPersonalPositionCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slot 0 is the root, slots 1 to 5 are named views,
        // slots 6 to 8 are the unnamed text views, and slots 9 to 11 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PodiumPersonalPositionCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, because the view model, registered at slot 0, is the only
        // observed object.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tags are cleared on each bound view once mapBindings has found it in the tree.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.position.setTag(null);
        this.racerName.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback81 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        mCallback80 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask in executeBindings, so this single bit makes the
                // next pass read and write every view as well as attach the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the setup bit 0x80, counts as a pending binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, which tells the caller that this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel ViewModel) {
        // Moves the change listener at slot 0 from the old model to the new one, so property
        // changes on the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all six read masks, so a new model refreshes every value; it is not in
            // the listener mask 0x80, so the listeners are left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration; for any other slot nothing is marked and false is
        // returned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the model into its dirty bit and returns true, so that a
     * rebind is scheduled. An unknown id marks nothing and returns false.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cardWidth
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // position
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // startNumberAndName
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // eventName
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // classAndSessionName
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // classAndDate
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies the bits and then zeroes them inside the lock, so a change that arrives while the
        // views are being written sets fresh bits and gets a rebind of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartNumberAndName = null;
        java.lang.String viewModelPosition = null;
        // When the model is null, each value keeps its default of null or 0.0f, so those views
        // receive null text and a width of 0.0f.
        com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel viewModel = mViewModel;
        java.lang.String viewModelClassAndSessionName = null;
        java.lang.String viewModelEventName = null;
        float viewModelCardWidth = 0.0f;
        java.lang.String viewModelClassAndDate = null;

        // 0xff covers all eight bits. Each inner mask is one property's own bit plus 0x1 (new
        // model) and 0x80 (full refresh).
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 = 0x80 | 0x10 | 0x1, so eventName is read on a full refresh, on a new model, or
            // on an eventName change.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.eventName
                        viewModelEventName = viewModel.getEventName();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndDate
                        viewModelClassAndDate = viewModel.getClassAndDate();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.startNumberAndName
                        viewModelStartNumberAndName = viewModel.getStartNumberAndName();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardWidth
                        viewModelCardWidth = viewModel.getCardWidth();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.classAndSessionName
                        viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                    }
            }
        }
        // Each write uses the same mask as the matching read, so a view is written only in a pass
        // that just read its value.
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.position, viewModelPosition);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.racerName, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Only the setup bit 0x80 reaches this block, so the share icon and both click listeners
        // are set once per invalidateAll and not on model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback81);
            this.shareButtonContainer.setOnClickListener(mCallback80);
        }
    }
    /**
     * Receives the source id that was given to each OnClickListener when it was built. Ids 1
     * (container) and 2 (button) both call share().
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mViewModel is read at click time, so whichever model is current when the click
                // happens receives share(); with no model the click does nothing.
                com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.share();
                }
                break;
            }
            case 2: {
                com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.share();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): viewModel.position
        flag 3 (0x8L): viewModel.startNumberAndName
        flag 4 (0x10L): viewModel.eventName
        flag 5 (0x20L): viewModel.classAndSessionName
        flag 6 (0x40L): viewModel.classAndDate
        flag 7 (0x80L): null
    flag mapping end*/
}
