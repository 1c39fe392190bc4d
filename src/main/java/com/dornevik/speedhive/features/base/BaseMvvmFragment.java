/*
 * Base for MVVM fragments that sends an analytics view event when the fragment resumes while
 * visible and each time it is marked visible to the user. As in the activity base, nothing is sent
 * unless getAnalyticsTag is overridden to differ from the class's simple name.
 */
package com.dornevik.speedhive.features.base;

import androidx.fragment.app.FragmentActivity;

import com.dornevik.mvvm.fragments.ViewModelFragment;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import org.jetbrains.annotations.NotNull;

public abstract class BaseMvvmFragment extends ViewModelFragment {
   @NotNull
   private final String CLASS_TAG;

   protected BaseMvvmFragment() {
      this.CLASS_TAG = this.getClass().getSimpleName();
   }

   @NotNull
   protected String getAnalyticsTag() {
      return this.getClass().getSimpleName();
   }

   /**
    * Returns false when the tag is not overridden or the fragment has no activity. Otherwise it
    * returns what AnalyticsManager.trackView reports.
    */
   protected boolean trackView() {
      if (this.getAnalyticsTag().equals(this.CLASS_TAG)) {
         return false;
      } else {
         FragmentActivity activity = this.getActivity();
         return activity != null ? AnalyticsManager.getInstance().trackView(activity, this.getAnalyticsTag()) : false;
      }
   }

   protected void trackEvent(@NotNull String category, @NotNull String action, @NotNull String label) {
      AnalyticsManager.getInstance().trackEvent(category, action, label);
   }

   protected void trackException(@NotNull Exception ex) {
      AnalyticsManager.getInstance().trackException(this.CLASS_TAG, ex);
   }

   public void onResume() {
      super.onResume();
      // Both this path and setUserVisibleHint call trackView, so a fragment first made visible and
      // then resumed can be counted twice.
      if (!this.isChangingConfigurations() && this.getUserVisibleHint()) {
         this.trackView();
      }

   }

   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if (isVisibleToUser) {
         this.trackView();
      }

   }

   /**
    * Returns true only while the fragment is added and still has its host activity.
    */
   protected boolean isFragmentAttached() {
      FragmentActivity activity = this.getActivity();
      return this.isAdded() && activity != null;
   }
}
