/*
 * Base for list-item view models that each wrap one item of type ITEM_T and report analytics
 * events and exceptions through the shared AnalyticsManager instance.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ItemViewModel;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public abstract class BaseItemViewModel<ITEM_T> extends ItemViewModel<ITEM_T> {

  public BaseItemViewModel(ActivityComponent activityComponent) {
    super(activityComponent);
  }

  protected void trackEvent(String category, String action, String label) {
    AnalyticsManager.getInstance().trackEvent(category, action, label);
  }

  /**
   * The exception is tagged with the runtime subclass name, not this base class.
   */
  protected void trackException(Exception ex) {
    AnalyticsManager.getInstance().trackException(this.getClass().getName(), ex);
  }
}
