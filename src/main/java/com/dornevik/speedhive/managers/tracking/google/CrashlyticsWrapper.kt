/*
 * Sends screen views, log lines and exceptions to Crashlytics as a LogWrapper singleton. The
 * instance comes from init, and every method uses safe calls on it, so calls made before init do
 * nothing. Analytics events are ignored here.
 */
package com.dornevik.speedhive.managers.tracking.google

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornevik.speedhive.managers.tracking.AnalyticsEvent
import com.dornevik.speedhive.managers.tracking.LogWrapper

object CrashlyticsWrapper : LogWrapper {

  /**
   * Null until init runs; each use goes through ?. so it is never dereferenced while unset.
   */
  private var crashlytics: FirebaseCrashlytics? = null

  override fun init(context: Context) {
    crashlytics = FirebaseCrashlytics.getInstance()
  }

  override fun track(activityClass: String, viewName: String) {
    // Uses the same "trackView" prefix as trackView, so entries from both methods look alike in
    // the log.
    crashlytics?.log(String.format("trackView: %s %s", activityClass, viewName))
  }

  override fun trackView(activity: Activity, name: String, map: HashMap<Any, Any>?) {
    crashlytics?.log(String.format("trackView: %s", name))
  }

  /**
   * Both trackEvent overloads are empty, so no analytics events reach Crashlytics.
   */
  override fun trackEvent(event: AnalyticsEvent, map: HashMap<Any, Any>?) {
  }

  override fun trackEvent(name: String, bundle: Bundle?) {

  }

  override fun trackException(className: String, throwable: Throwable) {
    crashlytics?.log(String.format("trackException: %s", className))
    crashlytics?.recordException(throwable)
  }

  override fun trackExceptionExtra(className: String, throwable: Throwable, map: HashMap<String, String>?) {
    crashlytics?.log(String.format("trackException: %s", className))
    // Custom keys are set before recordException so they are attached to the report for this
    // throwable.
    map?.let {
      for (entry in it) {
        val key = entry.key
        val value = entry.value

        crashlytics?.setCustomKey(key, value)
      }
    }
    crashlytics?.recordException(throwable)
  }

  override fun log(className: String, message: String) {
    crashlytics?.log(String.format("%s: %s", className, message))
  }

  fun setUserId(identifier: String) {
    crashlytics?.setUserId(identifier)
  }

  fun didCrashLastRun(): Boolean {
    // == true turns the null result from an uninitialised instance into false.
    return crashlytics?.didCrashOnPreviousExecution() == true
  }
}
