/*
 * Shows a non-cancelable dialog whose title carries the installed version name and whose table
 * gets one row per string read from a bundled JSON resource. The buttons depend on a stored "app
 * reviewed" preference. If the app is already reviewed, only an OK button shows. Otherwise the
 * user gets yes, no and skip buttons. Each button logs an "Enjoy our App?" analytics event
 * labelled with the version and closes the dialog, and "yes" first opens the review-request
 * dialog. A failed JSON load is logged and simply leaves the table empty.
 */
package com.dornevik.speedhive.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.WhatsNew

import java.io.InputStream
import java.io.InputStreamReader

class WhatsNewFragment : DialogFragment() {
    companion object {
        fun newInstance(): WhatsNewFragment {
            return WhatsNewFragment().apply {
                // Attaches an empty argument bundle, because nothing is passed in and the dialog
                // reads no arguments.
                arguments = Bundle()
            }
        }
    }

    private val ANALYTICS_TAG = "What's New Popup"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching to the container, since the dialog window hosts
        // it.
        return inflater.inflate(R.layout.fragment_whats_new, container, false).also {
            dialog?.window?.apply {
                // Make the dialog background transparent
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // With this off, back presses and outside taps do nothing, so only one of the buttons
            // can close the dialog.
            isCancelable = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            // Fall back to an empty version if the package info can't be read
            var version = ""
            try {
                // If the lookup throws, the empty catch keeps version as "", so the title reads
                // "What's New in Version ?" and the analytics labels are empty.
                val packageInfo = activity?.packageManager?.getPackageInfo(requireActivity().packageName, 0)
                version = packageInfo?.versionName ?: ""
            } catch (e: Exception) {

            }

            findViewById<TextView>(R.id.title)?.apply {
                text = "What's New in Version $version?"
            }

            // If parsing failed or the list is null, no rows are added and the table stays as the
            // layout defines it.
            loadWhatsNewJson()?.whatsNew?.let { data ->
                findViewById<TableLayout>(R.id.tableLayout)?.let { tableLayout ->
                    for (text in data) {
                        // The table is passed as parent only for layout params, and the row is
                        // added by hand below, only when it actually contains the text view.
                        val row = layoutInflater.inflate(R.layout.item_whats_new, tableLayout, false)
                        row.findViewById<TextView>(R.id.whatsNewText)?.let {
                            it.text = text
                            tableLayout.addView(row)
                        }
                    }
                }
            }

            // Reviewed users see no review prompt: the review buttons, their title and skip are
            // hidden, and OK is made visible.
            if (UserPreferencesHelper.getIsAppReviewed(this@WhatsNewFragment.context)) {
                findViewById<View>(R.id.buttonLayout)?.visibility = View.GONE
                findViewById<View>(R.id.reviewTitle)?.visibility = View.GONE
                findViewById<View>(R.id.skip)?.visibility = View.GONE
                findViewById<Button>(R.id.ok)?.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The null check skips both tracking and dismissal if the dialog is
                        // already gone.
                        if (dialog != null) {
                            AnalyticsManager.getInstance().trackEvent(
                                "Enjoy our App?",
                                "Click Ok",
                                version
                            )
                            dialog?.dismiss()
                        }
                    }
                }
            } else {
                findViewById<Button>(R.id.positive)?.apply {
                    setOnClickListener {
                        if (dialog != null) {
                            AnalyticsManager.getInstance().trackEvent(
                                "Enjoy our App?",
                                "Click Yes",
                                version
                            )
                            // The review dialog is requested before this one is dismissed, using
                            // this fragment's fragment manager.
                            askForReview()
                            dialog?.dismiss()
                        }
                    }
                }
                findViewById<Button>(R.id.negative)?.apply {
                    setOnClickListener {
                        if (dialog != null) {
                            AnalyticsManager.getInstance().trackEvent(
                                "Enjoy our App?",
                                "Click No",
                                version
                            )
                            dialog?.dismiss()
                        }
                    }
                }
                findViewById<Button>(R.id.skip)?.apply {
                    setOnClickListener {
                        if (dialog != null) {
                            AnalyticsManager.getInstance().trackEvent(
                                "Enjoy our App?",
                                "Click Skip",
                                version
                            )
                            dialog?.dismiss()
                        }
                    }
                }
            }
        }

        // The screen view is tracked each time the view is created, not once per dialog instance.
        AnalyticsManager.getInstance().trackView(requireActivity(), ANALYTICS_TAG)
    }

    private fun askForReview() {
        // When the fragment is not attached, fragmentManager is null and no review dialog is
        // shown.
        fragmentManager?.let {
            val desc: AskReviewFragment = AskReviewFragment.newInstance()
            desc.show(it, "askReviewFragment")
        }
    }

    /**
     * Parses the raw resource with a default Gson into WhatsNew. `use` closes the reader, and with
     * it the stream, on success or failure. Any exception is logged and tracked, and null is
     * returned.
     */
    private fun loadWhatsNewJson(): WhatsNew? {
        return try {
            val inputStream: InputStream = resources.openRawResource(R.raw.whats_new)
            val reader = JsonReader(InputStreamReader(inputStream))

            reader.use { GsonBuilder().create().fromJson(it, WhatsNew::class.java) }
        } catch (exception: Exception) {
            // Log the failure and return null
            AnalyticsManager.getInstance()
                .log(WhatsNewFragment::class.java.simpleName, "loadWhatsNewJson Error")
            AnalyticsManager.getInstance()
                .trackException(WhatsNewFragment::class.java.simpleName, exception)
            null
        }
    }
}
