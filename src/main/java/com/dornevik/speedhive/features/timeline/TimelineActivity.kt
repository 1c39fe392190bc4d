/*
 * Hosts the notifications timeline screen: it inflates a generic fragment container layout, sets
 * the title, wires the toolbar back button and adds a new TimelineFragment to the default
 * container under a fixed tag.
 */
package com.dornevik.speedhive.features.timeline

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity

class TimelineActivity : BaseMvvmActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setActionBarTitle("Notifications")
        enableBackButton()
        setupToolbarBackButton()
        addFragmentToDefaultContainer(TimelineFragment.newInstance(), TAG_FRAGMENT)
    }

    companion object {
        private val TAG_FRAGMENT = "TimelineFragment"

        /**
         * Builds an explicit intent with no extras, so callers need only a context to open this
         * screen.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, TimelineActivity::class.java)
        }
    }
}
