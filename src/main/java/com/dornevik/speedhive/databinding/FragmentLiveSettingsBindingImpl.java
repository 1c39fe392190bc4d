/*
 * Binds the live settings screen to its view model. Two clickable rows call toggle methods on the
 * model, and the model's titles, checked states and enabled state are copied into text views and
 * switches. The constructor maps eleven slots, creates two click callbacks and schedules a full
 * first pass. The view model is observed as local field 1, and each property change sets its own
 * dirty bit, so executeBindings reads only the properties whose bits are set. Clicks come back
 * through _internalCallbackOnClick, which uses the view model current at click time.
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
import com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel;

public class FragmentLiveSettingsBindingImpl extends FragmentLiveSettingsBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are eleven slots. The root at 0 includes generic_error_view, whose binding goes to
    // slot 10, and the two dividers are found by id into slots 8 and 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"generic_error_view"},
        new int[] {10},
        new int[] {R.layout.generic_error_view});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.separator, 8);
    sViewsWithIds.put(R.id.separator2, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  // listeners
  private final android.view.View.OnClickListener mCallback40;
  private final android.view.View.OnClickListener mCallback39;

  public FragmentLiveSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentLiveSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order: slot 1 is trackView, 3 is switchCompat2, 4 is byClass
    // and 6 is switchCompat. These indexes must stay in step with the layout.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.dornevik.speedhive.databinding.GenericErrorViewBinding) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (bindings[8] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[8]) : null
        , (bindings[9] != null) ? com.dornevik.speedhive.databinding.ListViewDividerBinding.bind((android.view.View) bindings[9]) : null
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.byClass.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.recyclerView.setTag(null);
    this.switchCompat.setTag(null);
    this.switchCompat2.setTag(null);
    this.textView6.setTag(null);
    this.trackView.setTag(null);
    setContainedBinding(this.genericErrorView);
    setRootTag(root);
    // listeners
    mCallback40 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 1);
    mCallback39 = new com.dornevik.speedhive.generated.callback.OnClickListener(this, 2);
    // Called after the callbacks exist, because the first pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x80 is in every mask in executeBindings, and it alone attaches the click listeners,
            // so listeners are set only on a full invalidation.
            mDirtyFlags = 0x80L;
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
      setViewModel((com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable LiveSettingsViewModel ViewModel) {
    // Here the view model is local field 1 and the error view is field 0, the reverse of the other
    // screens, so onFieldChange's cases follow that order.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
          // 0x2 is in every property mask but not in the listener mask, so a new model rebinds all
          // values while the listeners stay. The listeners read mViewModel when clicked, so they
          // still reach the new model.
          mDirtyFlags |= 0x2L;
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
        return onChangeGenericErrorView((com.dornevik.speedhive.databinding.GenericErrorViewBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGenericErrorView(com.dornevik.speedhive.databinding.GenericErrorViewBinding GenericErrorView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel ViewModel, int fieldId) {
    // Each recognised property id sets exactly one bit, so one property change refreshes only the
    // views that depend on it. An unknown id returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 155) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 156) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 154) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 18) {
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
    synchronized(this) {
      // Copied and cleared under the lock, so changes made while binding mark bits for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults remain when there is no view model: null titles, unchecked switches, disabled
    // track views and a hidden list.
    boolean viewModelTrackViewChecked = false;
    java.lang.String viewModelByClassTitle = null;
    com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel viewModel = mViewModel;
    boolean viewModelByClassChecked = false;
    java.lang.String viewModelTrackViewTitle = null;
    boolean viewModelTrackViewEnabled = false;
    int viewModelByClassCheckedViewVISIBLEViewINVISIBLE = 0;

    // 0xfe covers every bit except the error view's 0x1, so an error-view change alone reads no
    // view model property.
    if ((dirtyFlags & 0xfeL) != 0) {


        // Each inner mask is 0x82 plus one property bit. A new model (0x2) or a full invalidation
        // (0x80) re-reads everything, while a single property bit re-reads only that property.
        if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.byClassTitle
                    viewModelByClassTitle = viewModel.getByClassTitle();
                }
        }
        if ((dirtyFlags & 0x86L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.trackViewEnabled
                    viewModelTrackViewEnabled = viewModel.getTrackViewEnabled();
                }
        }
        // Example: only byClassChecked changed, so the flags are 0x40. 0x40 & 0xc2 is nonzero, so
        // the value is read and later sets the list visibility and switchCompat. The masks 0xa2,
        // 0x86, 0x92 and 0x8a all give zero.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.byClassChecked
                    viewModelByClassChecked = viewModel.getByClassChecked();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelByClassChecked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read ViewModel.byClassChecked ? View.VISIBLE : View.INVISIBLE
                viewModelByClassCheckedViewVISIBLEViewINVISIBLE = ((viewModelByClassChecked) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x92L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.trackViewChecked
                    viewModelTrackViewChecked = viewModel.getTrackViewChecked();
                }
        }
        if ((dirtyFlags & 0x8aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.trackViewTitle
                    viewModelTrackViewTitle = viewModel.getTrackViewTitle();
                }
        }
    }
    // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // The listeners are fixed objects that look up the view model when clicked, so they
            // need no rebinding when the model changes.
            this.byClass.setOnClickListener(mCallback39);
            this.trackView.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTrackViewTitle);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // One enabled value drives the track title, its switch and the whole row together.
            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.mboundView2, viewModelTrackViewEnabled);
            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.switchCompat2, viewModelTrackViewEnabled);
            com.dornevik.speedhive.features.base.BindingAdapters.setEnabled(this.trackView, viewModelTrackViewEnabled);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            com.dornevik.mvvm.viewmodels.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // INVISIBLE hides the list but keeps its layout space, so the surrounding views do not
            // shift when the switch is toggled.
            this.recyclerView.setVisibility(viewModelByClassCheckedViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelByClassChecked);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat2, viewModelTrackViewChecked);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, viewModelByClassTitle);
        }
        // Runs on every pass so the included error view binds its own changes.
        executeBindingsOn(genericErrorView);
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // ViewModel
        LiveSettingsViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // One read of mViewModel means the null check and the call see the same object. With no
        // model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.toggleSatelliteView();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // ViewModel
        LiveSettingsViewModel viewModel = mViewModel;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Reached from the byClass row. Like case 1, it does nothing while no view model is
            // set.
            viewModel.toggleSelected();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): genericErrorView
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.trackViewEnabled
      flag 3 (0x8L): viewModel.trackViewTitle
      flag 4 (0x10L): viewModel.trackViewChecked
      flag 5 (0x20L): viewModel.byClassTitle
      flag 6 (0x40L): viewModel.byClassChecked
      flag 7 (0x80L): null
      flag 8 (0x100L): viewModel.byClassChecked ? View.VISIBLE : View.INVISIBLE
      flag 9 (0x200L): viewModel.byClassChecked ? View.VISIBLE : View.INVISIBLE
  flag mapping end*/
}
