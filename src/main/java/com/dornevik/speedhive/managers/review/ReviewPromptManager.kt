/*
 * Decides whether the in-app review prompt may be shown now, from a crash flag, the last request
 * time, the launch count in Prefs and the app's first install time. Checks run in order and the
 * first one that fails returns false. "last_review_request" is the timestamp InAppReviewManager
 * saves once a review flow completes.
 */
package com.dornevik.speedhive.managers.review

import android.content.Context
import android.content.pm.PackageManager
import com.dornevik.speedhive.persistence.Prefs

class ReviewPromptManager(
  private val context: Context,
  private val prefs: Prefs
) {

  companion object {
    private const val MIN_DAYS_SINCE_INSTALL = 7
    private const val MIN_DAYS_BETWEEN_PROMPTS = 60
    private const val MIN_APP_LAUNCHES = 5
  }

  fun shouldShowReviewPrompt(): Boolean {
    return when {
      // Don't prompt if there was a crash
      prefs.hasCrashHappened() -> false

      // Don't prompt if it was recently requested
      wasRecentlyRequested() -> false

      // Don't prompt if user hasn't used app enough
      !hasUsedAppEnough() -> false

      // Don't prompt if installed too recently
      !enoughTimeSinceInstall() -> false

      else -> true
    }
  }

  private fun wasRecentlyRequested(): Boolean {
    // A missing value reads as 0L, so the gap counts from the epoch, far above 60 days, and the
    // user is not treated as recently asked.
    val lastPromptTime: Long = prefs.get("last_review_request", 0L)
    val currentTime = System.currentTimeMillis()
    // Integer division drops partial days: 59.9 days gives 59, still recent.
    val daysSinceLastPrompt = (currentTime - lastPromptTime) / (24 * 60 * 60 * 1000)

    return daysSinceLastPrompt < MIN_DAYS_BETWEEN_PROMPTS
  }

  private fun hasUsedAppEnough(): Boolean {
    val appLaunchCount: Int = prefs.get("appOpenedCounter", 0)
    return appLaunchCount >= MIN_APP_LAUNCHES
  }

  private fun enoughTimeSinceInstall(): Boolean {
    return try {
      val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      val installTime = packageInfo.firstInstallTime
      val currentTime = System.currentTimeMillis()
      // Installed 6 days 23 hours ago gives 6, which is below 7 and fails.
      val daysSinceInstall = (currentTime - installTime) / (24 * 60 * 60 * 1000)
      daysSinceInstall >= MIN_DAYS_SINCE_INSTALL
    } catch (e: PackageManager.NameNotFoundException) {
      // If the package lookup fails, the install age is unknown and no prompt is shown.
      false
    }
  }
}
