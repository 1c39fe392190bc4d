/*
 * Sends analytics events and screen views to Firebase Analytics as a LogWrapper. init must run
 * first: firebaseAnalytics is lateinit, and any tracking call made before init throws
 * UninitializedPropertyAccessException. Plain log and exception methods are empty because Firebase
 * Analytics does not handle them.
 */
package com.dornevik.speedhive.managers.tracking.google

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornevik.speedhive.managers.tracking.AnalyticsEvent
import com.dornevik.speedhive.managers.tracking.LogWrapper

class FirebaseAnalyticsWrapper : LogWrapper {
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  override fun init(context: Context) {
    firebaseAnalytics = FirebaseAnalytics.getInstance(context)
  }

  @Deprecated("Not supported by Firebase Analytics")
  override fun log(className: String, message: String) {
  }

  /**
   * Every AnalyticsEvent is logged under the single name sph_event, with its category, action and
   * label as parameters; the map argument is ignored.
   */
  override fun trackEvent(event: AnalyticsEvent, map: HashMap<Any, Any>?) {
    val params = Bundle()
    params.putString(SPEEDHIVE_CATEGORY, event.category)
    params.putString(SPEEDHIVE_ACTION, event.action)
    params.putString(SPEEDHIVE_LABEL, event.label)
    firebaseAnalytics.logEvent(SPEEDHIVE_EVENT, params)
  }
  /**
   * The name and bundle are passed through unchanged, and a null bundle logs the event with no
   * parameters.
   */
  override fun trackEvent(name: String, bundle: Bundle?) {
    firebaseAnalytics.logEvent(name, bundle)
  }
  /**
   * Logs the standard screen_view event with the screen name and class, so Firebase counts it as a
   * screen view.
   */
  override fun track(activityClass: String, viewName: String) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, viewName)
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityClass)
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
  }

  /**
   * The screen class is the activity's simple class name, for example "MainActivity"; the map
   * argument is ignored.
   */
  override fun trackView(activity: Activity, name: String, map: HashMap<Any, Any>?) {
    track(activity.javaClass.simpleName, name)
  }

  @Deprecated("Not supported by Firebase Analytics")
  override fun trackException(className: String, throwable: Throwable) {

  }
  override fun trackExceptionExtra(activityName: String, throwable: Throwable, extra: HashMap<String, String>?) {

  }

  /**
   * Parameter keys and the event name used to flatten an AnalyticsEvent into one Firebase event.
   */
  companion object {
    private const val SPEEDHIVE_ACTION = "sph_action"
    private const val SPEEDHIVE_CATEGORY = "sph_category"
    private const val SPEEDHIVE_EVENT = "sph_event"
    private const val SPEEDHIVE_LABEL = "sph_label"
  }
}
