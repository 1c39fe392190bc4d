package com.dornevik.speedhive.managers.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dornevik.speedhive.persistence.Prefs
import timber.log.Timber

class InAppReviewManager(context: Context, private val prefs: Prefs) {
  private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

  fun requestReview(activity: Activity) {
    Timber.d("requesting Review")
    val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
    // Only a successful flow saves a timestamp, so after an error the prompt stays eligible next
    // time.
    request.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        //Use ReviewInfo object to launch Play Store in-app Review Flow
        launchReviewFlow(activity, task.result!!)
      } else {
        // an error occurred requesting the review.
        handleReviewError(task.exception)
      }
    }
  }

  private fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
    Timber.d("launchReviewFlow")
    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
    // This listener runs whether or not the review dialog was actually shown, so the timestamp is
    // saved either way and ReviewPromptManager's 60-day wait starts regardless.
    flow.addOnCompleteListener { _ ->
      // handle successful completion of in-app review flow. Flow may or may not have actually launched
      onReviewFlowComplete()
    }
  }

  private fun handleReviewError(exception: Exception?) {
    Timber.e(exception)
  }

  private fun onReviewFlowComplete() {
    updateReviewRequestTimestamp()
  }

  private fun updateReviewRequestTimestamp() {
    val currentTime = System.currentTimeMillis()
    // This key must match the one read in ReviewPromptManager.wasRecentlyRequested.
    prefs.save("last_review_request", currentTime)
    prefs.save("review_requested", true) // review requested flag
  }
}
