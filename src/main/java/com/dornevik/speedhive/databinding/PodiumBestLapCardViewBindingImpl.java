/*
 * Fills five text views and the card width from a PodiumBestLapCardViewModel, and routes taps on
 * the share button and its container to the model's share method. State lives in the bit set
 * mDirtyFlags, guarded by synchronizing on this. setViewModel and the model's property-change
 * notifications set bits and request a rebind, and executeBindings takes and clears the bits,
 * reads only the properties whose bits are set, and writes them into the views. Bit 0x80 is set
 * only by invalidateAll, which the constructor calls, so the share icon and click listeners are
 * applied on each full pass.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class PodiumBestLapCardViewBindingImpl extends PodiumBestLapCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps event_info_view, the one view with an id but no bound expression, to slot 9 of the
     * array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_info_view, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback48;

    public PodiumBestLapCardViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tree into 10 slots, 0 to 8 for the tagged views and 9 for
        // event_info_view, which the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PodiumBestLapCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the view model, which setViewModel registers as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view has its layout tag cleared once it has been mapped, and setRootTag then
        // tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.screenshotContainer.setTag(null);
        this.shareButton.setTag(null);
        this.shareButtonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        mCallback48 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, which attaches the listeners
        // created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 on its own matches every mask in executeBindings,
                // because each mask includes that bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full invalidation, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than viewModel returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 161: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel ViewModel) {
        // Registers the new model as local field 0 and drops the listener on any previous model,
        // so later property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model refreshes all texts and the
            // width but not the listeners, which need 0x80.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel ViewModel, int fieldId) {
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
        // bestLapTime
        else if (fieldId == 15) {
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
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that lands while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass uses one reference even if setViewModel runs
        // meanwhile.
        com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel viewModel = mViewModel;
        java.lang.String viewModelBestLapTime = null;
        java.lang.String viewModelEventName = null;
        java.lang.String viewModelClassAndDate = null;
        java.lang.String viewModelStartNumberAndName = null;
        // These defaults stay in place when the model is null, so the texts are cleared and the
        // width adapter receives 0.
        float viewModelCardWidth = 0f;
        java.lang.String viewModelClassAndSessionName = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // Each mask is a property bit plus 0x1 for a model swap and 0x80 for a full pass.
                // For example, 0x85 is 0x80 + 0x4 + 0x1, so bestLapTime is read again on a full
                // pass, a model swap or its own change.
                if ((dirtyFlags & 0x85L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.bestLapTime
                            viewModelBestLapTime = viewModel.getBestLapTime();
                        }
                }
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
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.classAndSessionName
                            viewModelClassAndSessionName = viewModel.getClassAndSessionName();
                        }
                }
        }
        // The write masks match the read masks above, so a view is written only in a pass where
        // its value was just read.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBestLapTime);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStartNumberAndName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
        // Only invalidateAll sets 0x80, so the drawable is loaded and the listeners are set once
        // per full invalidation, not on every property change.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.shareButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
            this.shareButton.setOnClickListener(mCallback48);
            this.shareButtonContainer.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at tap time, so a tap with no model set does nothing.
        com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel viewModel = mViewModel;
        switch(sourceId) {
            // Source 1 is the container's listener and source 2 the button's; both lead to the
            // same share call.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.share();
                }
                break;
            }
            case 2: {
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
        flag 2 (0x4L): viewModel.bestLapTime
        flag 3 (0x8L): viewModel.startNumberAndName
        flag 4 (0x10L): viewModel.eventName
        flag 5 (0x20L): viewModel.classAndSessionName
        flag 6 (0x40L): viewModel.classAndDate
        flag 7 (0x80L): null
    flag mapping end*/
}
