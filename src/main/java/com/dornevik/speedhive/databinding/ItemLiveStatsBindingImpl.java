/*
 * Fills the two TextViews of an item_live_stats row from a LiveStatsItemViewModel: left goes into
 * the first and right into the second. setViewModel and property notices from the observed model
 * set bits in mDirtyFlags and request a rebind. executeBindings swaps the bits out under the lock
 * and writes only the text whose mask overlaps them.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.BR;

public class ItemLiveStatsBindingImpl extends ItemLiveStatsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are mapped by id, so the three bound views make up the whole bindings array.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemLiveStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemLiveStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed field, the view model at local id 0.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 0x8, which both text masks include, so the first
    // pass writes both strings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left from a change or an invalidation means a rebind is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel ViewModel) {
    // Registers the new model for notices in slot 0 before storing it, so its later property
    // changes reach onFieldChange.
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
        return onChangeViewModel((com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel ViewModel, int fieldId) {
    // BR._all sets 0x1 and refreshes both texts. The two numbered ids set 0x2 and 0x4, which the
    // masks below treat as left and right changes. Other ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 107) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    java.lang.String viewModelRight = null;
    com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel viewModel = mViewModel;
    java.lang.String viewModelLeft = null;

    // 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8. With dirty 0x4, only 0x4&0xd is nonzero, so
    // getRight is read and the second TextView is updated while the first keeps its text.
    if ((dirtyFlags & 0xfL) != 0) {



                    // read viewModel.right
                    viewModelRight = ((dirtyFlags & 0xdL) != 0 && viewModel != null) ? viewModel.getRight() : null;
                    // read viewModel.left
                    viewModelLeft = ((dirtyFlags & 0xbL) != 0 && viewModel != null) ? viewModel.getLeft() : null;
    }
    if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLeft);
    }
    if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.left
      flag 2 (0x4L): viewModel.right
      flag 3 (0x8L): null
    flag mapping end*/
}
