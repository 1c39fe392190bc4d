/*
 * Keeps the best-lap card's views in step with its view model and forwards three click sources to
 * it. Property change events from the registered view model set bits in mDirtyFlags and a rebind
 * is requested. executeBindings then takes and clears those bits under the lock, reads only the
 * properties whose bits are set, and updates only the views that show them. Bit 0x800, set by
 * invalidateAll, marks a full pass and is the only case that attaches click listeners and the
 * share icon. Click callbacks read mViewModel at click time and do nothing while it is null.
 */
package com.dornevik.speedhive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel;
import com.dornevik.speedhive.generated.callback.OnClickListener;

/**
 * mDirtyFlags uses one bit per source: 0x1 for a replaced model or an all-fields change, 0x2
 * cardWidth up to 0x400 isEmpty in the order onChangeViewModel tests them, and 0x800 for a full
 * rebinding. Its all-ones start value is replaced by 0x800 in the constructor.
 */
@SuppressWarnings("unchecked")
public class AchievementBestLapCardViewBindingImpl extends AchievementBestLapCardViewBinding implements com.dornevik.speedhive.generated.callback.OnClickListener.Listener {
  //@formatter:off
  private long mDirtyFlags = 0xffffffffffffffffL;
  /*package*/ final @Nullable View.OnClickListener mCallback67;

  /**
   * No included layouts; only event_info_view is found by its ID, and it lands in slot 10 of the
   * bindings array.
   */
  private static final @Nullable IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event_info_view, 10);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView4;
  @NonNull
  private final AppCompatTextView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final AppCompatImageView mboundView9;
  /*package*/ final @NonNull View.OnClickListener mCallback65;
  /*package*/ final @NonNull View.OnClickListener mCallback66;
  //@formatter:on

  public AchievementBestLapCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills an 11-entry array, indexed 0 to 10, which the private
    // constructor casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AchievementBestLapCardViewBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // The 1 is the local field count: only the view model is observed, in registration slot 0.
    // Slots 10, 1, 3 and 2 become eventInfoView, screenshotContainer, shareButton and
    // shareButtonContainer.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        );
    // Each bound view's tag is cleared once it is held in a field, and setRootTag links root to
    // this binding.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
    this.mboundView9.setTag(null);
    this.screenshotContainer.setTag(null);
    this.shareButton.setTag(null);
    this.shareButtonContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback67 = new OnClickListener(this, 3);
    // Each callback carries the source id that _internalCallbackOnClick switches on: 1 for the
    // root card, 2 for shareButtonContainer, and 3 for shareButton via mCallback67.
    mCallback65 = new OnClickListener(this, 1);
    mCallback66 = new OnClickListener(this, 2);
    // Sets bit 0x800 so the first executeBindings pass binds every view and attaches the
    // listeners.
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x800; every update mask in executeBindings contains 0x800, so
   * each view is rebound and listeners and the share icon are set again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  /**
   * True from a change notification until the executeBindings pass that clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type fails
   * the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel
    if (BR.viewModel == variableId) {
      setViewModel((AchievementBestLapCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * updateRegistration(0, ...) moves the property listener from the old model to the new one. Bit
   * 0x1 is in every property mask, so a new model, or null, refreshes all bound views on the next
   * pass but not the listeners.
   */
  @Override
  public void setViewModel(@Nullable AchievementBestLapCardViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Slot 0 is the only registration, so a change from any other slot is ignored and reported as
   * false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((AchievementBestLapCardViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a view model property id to its dirty bit and returns true so a rebind follows; BR._all
   * sets 0x1, which rereads every property. Unknown ids return false and set nothing.
   */
  private boolean onChangeViewModel(AchievementBestLapCardViewModel ViewModel, int fieldId) {
    // _all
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
    // showShareButton
    else if (fieldId == 133) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // overallBest
    else if (fieldId == 88) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // bestLapTime
    else if (fieldId == 15) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // startNumberAndName
    else if (fieldId == 140) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    // eventName
    else if (fieldId == 47) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    // classAndSessionName
    else if (fieldId == 24) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    // classAndDate
    else if (fieldId == 23) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    // backgroundId
    else if (fieldId == 13) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    // isEmpty
    else if (fieldId == 40) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing the flags inside the lock means a change arriving during this pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults remain when viewModel is null: null text, false flags, zero width and
    // background id, and, since overallBest stays false, the personal-best color.
    java.lang.String viewModelBestLapTime = null;
    java.lang.String viewModelEventName = null;
    java.lang.String viewModelClassAndDate = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty = false;
    int viewModelBackgroundId = 0;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewColorLapTimeBestOveralllapTimeBestPersonal1 = 0;
    float viewModelCardWidth = 0f;
    boolean viewModelShowShareButton = false;
    java.lang.String viewModelClassAndSessionName = null;
    boolean viewModelOverallBest = false;
    com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel viewModel = mViewModel;
    java.lang.String viewModelStartNumberAndName = null;

    // 0xfff covers every property bit plus the full-rebind bit.
    if ((dirtyFlags & 0xfffL) != 0) {


        // Each mask is a property bit plus 0x1 and 0x800. If only eventName changed, 0x40 was set:
        // 0x40 & 0x841 is nonzero but 0x40 & 0x811 is zero, so only eventName is read and only
        // mboundView6 is updated.
        if (((dirtyFlags & 0x811L) != 0) && (viewModel != null)) {
          // read viewModel.bestLapTime
          viewModelBestLapTime = viewModel.getBestLapTime();
        }
        if (((dirtyFlags & 0x841L) != 0) && (viewModel != null)) {
          // read viewModel.eventName
          viewModelEventName = viewModel.getEventName();
        }
        if (((dirtyFlags & 0x901L) != 0) && (viewModel != null)) {
          // read viewModel.classAndDate
          viewModelClassAndDate = viewModel.getClassAndDate();
        }
        if (((dirtyFlags & 0x821L) != 0) && (viewModel != null)) {
          // read viewModel.startNumberAndName
          viewModelStartNumberAndName = viewModel.getStartNumberAndName();
        }
        if (((dirtyFlags & 0xc01L) != 0) && (viewModel != null)) {
          // read viewModel.isEmpty
          androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty = viewModel.isEmpty();
        }
        // The color is picked even when viewModel is null, because the lap time background still
        // needs one; overallBest then stays false.
        if (((dirtyFlags & 0x809L) != 0)) {
          // read viewModel.overallBest
          if (viewModel != null) {
            viewModelOverallBest = viewModel.getOverallBest();
          }
          if((dirtyFlags & 0x809L) != 0) {
            if(viewModelOverallBest) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
          }


          // read viewModel.overallBest ? @color/lap_time_best_overall : @color/lap_time_best_personal
          androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewColorLapTimeBestOveralllapTimeBestPersonal1 = viewModelOverallBest ? getColorFromResource(mboundView4, R.color.lap_time_best_overall) : getColorFromResource(mboundView4, R.color.lap_time_best_personal);
        }
        if (((dirtyFlags & 0x803L) != 0) && (viewModel != null)) {
          // read viewModel.cardWidth
          viewModelCardWidth = viewModel.getCardWidth();
        }
        if (((dirtyFlags & 0x805L) != 0) && (viewModel != null)) {
          // read viewModel.showShareButton
          viewModelShowShareButton = viewModel.getShowShareButton();
        }
        if (((dirtyFlags & 0x881L) != 0) && (viewModel != null)) {
          // read viewModel.classAndSessionName
          viewModelClassAndSessionName = viewModel.getClassAndSessionName();
        }
        if (((dirtyFlags & 0xa01L) != 0) && (viewModel != null)) {
          // read viewModel.backgroundId
          viewModelBackgroundId = viewModel.getBackgroundId();
        }
    }

    // mboundView4 shows the lap time on a solid background: lap_time_best_overall when overallBest
    // is true, lap_time_best_personal otherwise.
    if ((dirtyFlags & 0x809L) != 0) {

      ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelOverallBestViewColorLapTimeBestOveralllapTimeBestPersonal1));
    }
    // Only a full rebinding reaches this block, so listeners and the share icon are set after
    // invalidateAll and not on property changes.
    if ((dirtyFlags & 0x800L) != 0) {

      this.mboundView0.setOnClickListener(mCallback65);
      TextViewBindingAdapter.setDrawableLeft(this.shareButton, AppCompatResources.getDrawable(shareButton.getContext(), R.drawable.icn_share_black));
      this.shareButton.setOnClickListener(mCallback67);
      this.shareButtonContainer.setOnClickListener(mCallback66);
    }
    if ((dirtyFlags & 0x811L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBestLapTime);
    }
    if ((dirtyFlags & 0x821L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStartNumberAndName);
    }
    if ((dirtyFlags & 0x841L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEventName);
    }
    if ((dirtyFlags & 0x881L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelClassAndSessionName);
    }
    if ((dirtyFlags & 0x901L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelClassAndDate);
    }
    // With no view model, backgroundId stays 0 and that value is still passed to
    // setVectorResource.
    if ((dirtyFlags & 0xa01L) != 0) {

      com.dornevik.speedhive.features.base.BindingAdapters.setVectorResource(this.mboundView9, viewModelBackgroundId);
    }
    // mboundView9 gets its image and its visibility under separate bits, so backgroundId and
    // isEmpty can each refresh without the other.
    if ((dirtyFlags & 0xc01L) != 0) {

      com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.mboundView9, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmpty);
    }
    // Resizes the screenshot container whenever cardWidth, the model, or a full rebinding is
    // flagged; a null model passes width 0f.
    if ((dirtyFlags & 0x803L) != 0) {

      com.dornevik.speedhive.features.base.BindingAdapters.setLayoutWidth(this.screenshotContainer, viewModelCardWidth);
    }
    // Shows or hides the share button container from showShareButton, which defaults to false with
    // no model.
    if ((dirtyFlags & 0x805L) != 0) {

      com.dornevik.speedhive.features.base.BindingAdapters.setIsVisible(this.shareButtonContainer, viewModelShowShareButton);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id each OnClickListener was built with: 1 forwards to onClick, while 2 and 3
    // both forward to share.
    switch(sourceId) {
      // mViewModel is read once into a local so the null check and the call see the same object
      // even if setViewModel runs meanwhile.
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.onClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.share();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModel.share();
        }
        break;
      }
    }
  }
}
