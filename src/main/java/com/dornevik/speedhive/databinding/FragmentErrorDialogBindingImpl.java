/*
 * Concrete binding for the error dialog layout. It maps the layout's views into a nine-slot array,
 * hands the typed views to the parent constructor and binds a nested step layout by hand. It
 * observes no fields and holds no variables, so its dirty flag only records whether a pass is due,
 * and executeBindings clears it without touching any view.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

public class FragmentErrorDialogBindingImpl extends FragmentErrorDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 3 to 8; slots 0 to 2 hold the root, the alert content
        // container and the nested step view, which mapBindings locates by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvDialogBackground, 3);
        sViewsWithIds.put(R.id.ivAlertIcon, 4);
        sViewsWithIds.put(R.id.tvAlertTitle, 5);
        sViewsWithIds.put(R.id.tvAlertMessage, 6);
        sViewsWithIds.put(R.id.btnAlertFlat, 7);
        sViewsWithIds.put(R.id.btnAlertRaised, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Null whenever slot 2 was not found in the inflated tree.
     */
    @Nullable
    private final com.dornevik.speedhive.databinding.LayoutTr2dpStepsConnectBinding mboundView1;

    public FragmentErrorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots match the three tagged views plus six id entries; with sIncludes null, no
        // view is handled as an included layout here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentErrorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag mapBindings used to locate the view, freeing it for other uses.
        this.containerAlertContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The nested binding is created only if slot 2 was filled; otherwise it stays null.
        this.mboundView1 = bindings[2] != null ? com.dornevik.speedhive.databinding.LayoutTr2dpStepsConnectBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this replaces it with the single bit 0x1,
                // the only one this binding uses.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
