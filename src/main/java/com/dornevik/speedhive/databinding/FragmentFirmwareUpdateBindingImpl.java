/*
 * Concrete binding for the firmware update layout. It finds each widget by id, puts it into a
 * 22-slot array and hands the slots to the parent constructor in field order. The layout has no
 * binding expressions, so the dirty-flag cycle only records that a first pass is pending.
 * invalidateAll sets one bit and schedules a rebind, and executeBindings clears that bit without
 * touching any view.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

public class FragmentFirmwareUpdateBindingImpl extends FragmentFirmwareUpdateBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because it always
     * holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 are filled from these ids. For example, R.id.cancel goes to slot 10, which
        // the constructor later passes as the cancel parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view_update_firmware, 1);
        sViewsWithIds.put(R.id.firmware_version_nr, 2);
        sViewsWithIds.put(R.id.containerUpgradeExtraInformation, 3);
        sViewsWithIds.put(R.id.transponder_update_info_extra_image, 4);
        sViewsWithIds.put(R.id.transponder_update_info_extra_text, 5);
        sViewsWithIds.put(R.id.update_firmware, 6);
        sViewsWithIds.put(R.id.progress_container, 7);
        sViewsWithIds.put(R.id.firmware_progress_bar, 8);
        sViewsWithIds.put(R.id.firmware_progress_text, 9);
        sViewsWithIds.put(R.id.cancel, 10);
        sViewsWithIds.put(R.id.card_view_status_failed, 11);
        sViewsWithIds.put(R.id.status_failed_icon, 12);
        sViewsWithIds.put(R.id.status_failed_title, 13);
        sViewsWithIds.put(R.id.status_failed_message, 14);
        sViewsWithIds.put(R.id.status_failed_try_again, 15);
        sViewsWithIds.put(R.id.status_failed_cancel, 16);
        sViewsWithIds.put(R.id.card_view_status_success, 17);
        sViewsWithIds.put(R.id.status_success_icon, 18);
        sViewsWithIds.put(R.id.status_success_title, 19);
        sViewsWithIds.put(R.id.status_success_message, 20);
        sViewsWithIds.put(R.id.status_success_close, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFirmwareUpdateBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one root slot plus the 21 id slots mapped above; mapBindings walks the view tree
        // and returns the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The arguments reorder array
        // slots into the parent's alphabetical parameter order, so slot 10 comes first as cancel
        // and slot 6 comes last as updateFirmware.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        // Slot 0 is the layout root; the cast throws ClassCastException if the layout root is not
        // a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has found it. setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so it replaces the all-ones starting value of mDirtyFlags
        // with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until the first executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (field count 0), so no change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the whole pass; there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
