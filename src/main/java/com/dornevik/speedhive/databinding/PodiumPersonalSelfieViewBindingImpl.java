/*
 * Binds a PersonalSelfieViewModel to the selfie layout using three dirty bits: 0x1 for a new
 * model, 0x2 for a cardWidth change and 0x4 for the one-time setup. The only values written are
 * the screenshot card's width, read from the model, and a click listener on the inner
 * ConstraintLayout that calls the model's onClick(). setViewModel and onChangeViewModel set bits
 * and ask for a rebind; executeBindings takes and clears the bits under the lock and then writes
 * the views.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;

public class PodiumPersonalSelfieViewBindingImpl extends PodiumPersonalSelfieViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 hold views that have ids but no expressions, and they are passed to the
        // parent as center, imageView, name and subName.
        sViewsWithIds.put(R.id.center, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.subName, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The unnamed ConstraintLayout in slot 2, which carries the click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Built once in the constructor with source id 1 and attached on the first pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public PodiumPersonalSelfieViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in 0, screenshotContainer in 1, the ConstraintLayout in 2 and the four
        // id-only views in 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PodiumPersonalSelfieViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.screenshotContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback71 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is also part of mask 0x7, so this bit makes the next pass set the card width
                // as well as attach the listener.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel ViewModel) {
        // Moves the slot 0 change listener to the new model, so that its cardWidth changes reach
        // onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a change to all properties or for cardWidth; any other id marks
     * nothing.
     */
    private boolean onChangeViewModel(com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel ViewModel, int fieldId) {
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the width stays 0.0f and is still passed to setLayoutWidth.
        com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel viewModel = mViewModel;
        float viewModelCardWidth = 0.0f;

        // 0x7 = 0x1 | 0x2 | 0x4, so the width is read on a new model, on a width change, or on a
        // full refresh.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cardWidth
                    viewModelCardWidth = viewModel.getCardWidth();
                }
        }
        // Only the setup bit attaches the listener, so this happens once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback71);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
        }
    }
    /**
     * With a single listener, sourceId is not checked. The model is read at click time, and
     * onClick() is skipped when the model is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cardWidth
        flag 2 (0x4L): null
    flag mapping end*/
}
