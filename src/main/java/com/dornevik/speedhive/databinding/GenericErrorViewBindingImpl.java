/*
 * Connects an ErrorViewModel to a five-view error layout (root ConstraintLayout, progress bar,
 * image, text and button) and refreshes only the views whose inputs changed. setViewModel and the
 * view model's property-change callbacks set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, calls only the
 * getters whose bits are set, and writes the results into the views. A button click comes back
 * through the generated OnClickListener and is forwarded to whichever view model is current. The
 * constructor's invalidateAll call is needed so that the first pass fills every view and attaches
 * the click listener.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.generated.callback.OnClickListener;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

public class GenericErrorViewBindingImpl extends GenericErrorViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener errorButtonClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 256. Every
     * read and write holds the instance lock, so a flag set during a binding pass is not lost.
     */
    private long mDirtyFlags = -1L;

    public GenericErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        // mapBindings collects 5 views into an array at indexes 0 to 4, in the order the private
        // constructor casts them.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 5, sIncludes, sViewsWithIds));
    }

    private GenericErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which matches the single registration
        // slot 0 that setViewModel uses.
        super(bindingComponent, root, 1, (Button) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views, so no marker stays on
        // them after binding.
        this.errorButton.setTag(null);
        this.errorImageView.setTag(null);
        this.errorText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick.
        this.errorButtonClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every refresh mask in executeBindings contains 256, and only this bit attaches the
            // button listener. Assigning it, instead of OR-ing, is enough to force a complete
            // refresh because any pending bits are covered by it.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true only for the viewModel id, so a generic caller can tell whether this layout
     * accepts the variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.setViewModel((ErrorViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable ErrorViewModel viewModel) {
        // Slot 0 moves the change observer from the old view model to the new one. Later property
        // changes then arrive in onFieldChange with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every refresh mask, so a new or null view model re-reads all of its
            // getters.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * A true result tells the base class that a rebind is needed. Unregistered slots return false
     * and cause no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ErrorViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps each observed property id to its own dirty bit, from 2 up to 128. BR._all maps to bit
     * 1, which refreshes everything. An unknown id returns false and changes nothing.
     */
    private boolean onChangeViewModel(ErrorViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 117) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 131) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 124) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 125) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        int ishowProgress = 0;
        int iisErrorShown = 0;
        int ishowReset = 0;
        int isystemDown = 0;
        String viewModelResetText = null;
        String viewModelErrorMsg = null;
        int viewModelErrorIcon = 0;
        long dirtyFlags;
        // Snapshot and reset happen in one locked step. A change signalled after this point sets
        // fresh bits for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ErrorViewModel viewModel = this.mViewModel;
        // 511 is bits 1 through 256 combined, so the view model is read only if some input is
        // dirty.
        if ((511L & dirtyFlags) != 0L) {
            // Each mask below is 256 + 1 + one property bit. For example, 261 = 256 + 4 + 1, so a
            // full invalidate, a new view model, or a change to the property on bit 4 re-reads the
            // loading flag.
            if ((261L & dirtyFlags) != 0L) {
                // A null view model counts as false, so each visibility driven this way becomes
                // GONE instead of keeping its old state.
                boolean viewModelShowLoadingIndicator = viewModel != null && viewModel.getShowLoadingIndicator();
                dirtyFlags |= viewModelShowLoadingIndicator ? 1024L : 512L;
                ishowProgress = viewModelShowLoadingIndicator ? View.VISIBLE : View.GONE;
            }

            if ((265L & dirtyFlags) != 0L) {
                boolean viewModelShowError = viewModel != null && viewModel.getShowError();
                dirtyFlags |= viewModelShowError ? 4096L : 2048L;
                iisErrorShown = viewModelShowError ? View.VISIBLE : View.GONE;
            }

            if ((385L & dirtyFlags) != 0L) {
                boolean viewModelShowErrorButton = viewModel != null && viewModel.getShowErrorButton();
                dirtyFlags |= viewModelShowErrorButton ? 16384L : 8192L;
                ishowReset = viewModelShowErrorButton ? View.VISIBLE : View.GONE;
            }

            // Without a view model, the button text and error message stay null and the icon id
            // stays 0 when their bits apply.
            if ((321L & dirtyFlags) != 0L && viewModel != null) {
                viewModelResetText = viewModel.getErrorButtonText();
            }

            if ((273L & dirtyFlags) != 0L && viewModel != null) {
                viewModelErrorIcon = viewModel.getErrorImageResourceId();
            }

            if ((289L & dirtyFlags) != 0L && viewModel != null) {
                viewModelErrorMsg = viewModel.getErrorText();
            }

            if ((259L & dirtyFlags) != 0L) {
                boolean viewModelShow = viewModel != null && viewModel.getShow();
                dirtyFlags |= viewModelShow ? 65536L : 32768L;
                isystemDown = viewModelShow ? View.VISIBLE : View.GONE;
            }
        }

        // Views are written under the same masks used for reading, so a view is touched only when
        // its value was just recomputed.
        if ((321L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.errorButton, viewModelResetText);
        }

        if ((385L & dirtyFlags) != 0L) {
            this.errorButton.setVisibility(ishowReset);
        }

        // Only invalidateAll sets bit 256. The listener is therefore attached on the first pass
        // and on later full invalidations, but not on ordinary property changes.
        if ((256L & dirtyFlags) != 0L) {
            this.errorButton.setOnClickListener(this.errorButtonClickListener);
        }

        if ((265L & dirtyFlags) != 0L) {
            // One value drives both the image and the message, so they always show or hide
            // together.
            this.errorImageView.setVisibility(iisErrorShown);
            this.errorText.setVisibility(iisErrorShown);
        }

        if ((273L & dirtyFlags) != 0L) {
            BindingAdapters.setImageResourceCompat(this.errorImageView, viewModelErrorIcon);
        }

        if ((289L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorMsg);
        }

        if ((259L & dirtyFlags) != 0L) {
            // The whole root follows getShow, so a false value or a missing view model hides the
            // entire error view.
            this.rootLayout.setVisibility(isystemDown);
        }

        if ((261L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(ishowProgress);
        }

    }

    /**
     * sourceId goes unchecked because the only listener was built with id 1. A click while no view
     * model is bound does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ErrorViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }

    }

    static {
        // There are no included layouts and no views found by id alone, so mapBindings works
        // purely from the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

}
