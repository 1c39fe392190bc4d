/*
 * Backs the footer button of the event videos list: its label comes from the bound FooterButton,
 * and a click opens a chooser for composing a feedback email with a preset subject.
 */
package com.dornevik.speedhive.features.results.videos

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class EventVideosFooterItemViewModel(
    activityComponent: ActivityComponent
) : BaseItemViewModel<FooterButton>(activityComponent) {

    val text: String
        get() = viewModel.text ?: ""

    override fun setItem(item: FooterButton) {
        viewModel = item
        notifyChange()
    }

    @SuppressLint("IntentReset")
    fun onClick() {
        try {
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            // Android's Intent resets the type when data is set next, which the suppressed lint
            // check warns about, so the chooser matches apps by the mailto URI.
            selectorIntent.type = "text/plain"
            selectorIntent.data = Uri.parse("mailto:support@mailbox.example")
            selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Events Videos Feedback")
            val intent = Intent.createChooser(selectorIntent, "Events Videos Feedback")
            attachedActivity.startActivity(intent)
        } catch (exception: Exception) {
            // Any exception while building or starting the chooser is reported to analytics
            // instead of propagating.
            AnalyticsManager.getInstance().trackException(EventVideosFooterItemViewModel::class.java.name, exception)
        }
    }
}
