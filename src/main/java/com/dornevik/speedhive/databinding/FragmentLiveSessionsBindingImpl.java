/*
 * Binds the live sessions layout to its view model. The constructor maps three binding slots,
 * wraps the included error view, clears the view tags and schedules a full first pass.
 * setViewModel and onFieldChange only set bits in mDirtyFlags under the object lock.
 * executeBindings later consumes those bits, hands the view model to the recycler view and then
 * runs the error view's own pass.
 */
package com.dornevik.speedhive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel;

public class FragmentLiveSessionsBindingImpl extends FragmentLiveSessionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are three slots: the root at 0, the recycler view at 1 and the included
    // generic_error_view binding at 2. No view is looked up by id, so sViewsWithIds is null.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"generic_error_view"},
        new int[] {2},
        new int[] {R.layout.generic_error_view});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentLiveSessionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentLiveSessionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observed local fields: id 0 is the view model registered in setViewModel, and id 1 is
    // handled as the included error view.
    super(bindingComponent, root, 2
        , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setContainedBinding(this.genericErrorView);
    setRootTag(root);
    // Runs last so that the first pass sees every field set. Until then, the field initializer
    // leaves every flag set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 alone is enough because the only mask in executeBindings, 0x5, includes it.
            mDirtyFlags = 0x4L;
    }
    genericErrorView.invalidateAll();
    requestRebind();
  }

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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable LiveSessionsViewModel ViewModel) {
    // Observes the new model as local field 0, so later whole-object changes reach
    // onChangeViewModel. The 0x1 flag then makes the next pass hand the model to the recycler
    // view.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
          mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    genericErrorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel) object, fieldId);
      case 1 :
        return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(
      com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel ViewModel, int fieldId) {
    // Only whole-object changes count here. Any specific property id returns false and triggers no
    // rebind, because the layout binds nothing but the model itself.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGenericErrorView(
      com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
    if (fieldId == BR._all) {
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
      // Copying and clearing under the lock means changes made during the pass set bits for the
      // next one instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveSessionsViewModel viewModel = mViewModel;
    // Example: a new view model gives 0x1, and 0x1 & 0x5 is nonzero, so the list is rebound. An
    // error-view change alone gives 0x2, which misses the mask, so the list is skipped.
    if ((dirtyFlags & 0x5L) != 0) {

      com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
    }
    // Runs on every pass so the included error view binds its own pending changes.
    executeBindingsOn(genericErrorView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): genericErrorView
      flag 2 (0x4L): null
  flag mapping end*/
}
