/*
 * Hosts the lap chart fragment and passes it the Parcelable from the launching intent. A
 * play/replay action sits in the toolbar. `newIntent` stores the input under the extra key, and
 * `onCreate` reads it back and passes it to `LapChartFragment.newInstance`. The fragment is added
 * under `TAG_FRAGMENT`. Both menu callbacks find the fragment again by that same tag: one to
 * choose the action icon, the other to forward clicks to `autoPlay`.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager

class LapChartActivity : BaseMvvmActivity() {
    /**
     * Stays null when the activity has no intent or the extra is absent, and the fragment is then
     * created with null.
     */
    private var inputData: Parcelable? = null
    override fun getAnalyticsTag(): String = "Lapchart"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (intent != null) {
            inputData = intent.getParcelableExtra(LapChartActivity.EXTRA_INPUT_DATA)
        }
        setActionBarTitle("Lap Chart")
        setActionBarSubtitle("Position per lap")
        enableBackButton()
        setupToolbarBackButton()
        addFragmentToDefaultContainer(
            LapChartFragment.newInstance(inputData),
            LapChartActivity.TAG_FRAGMENT
        )
        // Setting the scroll flags to 0 stops the toolbar scrolling with the content inside an
        // `AppBarLayout`. If the toolbar or those layout params are missing, nothing changes.
        val toolbar = findViewById<View>(R.id.toolbar) as? Toolbar
        if (toolbar != null) {
            val lp = toolbar.layoutParams
            (lp as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.lap_chart, menu)
        val item = menu.findItem(R.id.item_play)
        val fragment = supportFragmentManager.findFragmentByTag(LapChartActivity.TAG_FRAGMENT)
        val lapChartFragment = fragment as? LapChartFragment
        // The icon only reflects `timerRunning` at the moment the menu is built. A missing
        // fragment counts as not running and gets the replay icon.
        if (lapChartFragment != null && lapChartFragment.timerRunning) {
            item.icon = ContextCompat.getDrawable(this, R.drawable.ic_baseline_pause_24px)
        } else {
            item.icon = ContextCompat.getDrawable(this, R.drawable.ic_replay)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_play) {
            val fragment = supportFragmentManager.findFragmentByTag(LapChartActivity.TAG_FRAGMENT)
            val lapChartFragment = fragment as? LapChartFragment
            if (lapChartFragment != null) {
                lapChartFragment.autoPlay()
            }
            // The replay event is tracked even when no fragment was found. Returning true marks
            // the click as consumed.
            AnalyticsManager.getInstance().trackEvent("Event Results", "Lapchart", "Replay")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The tag ties the `addFragmentToDefaultContainer` call to both `findFragmentByTag`
         * lookups, so every use must stay equal.
         */
        private val TAG_FRAGMENT = "LapChartFragment"
        private val EXTRA_INPUT_DATA = "extraInputData"

        /**
         * This is the counterpart of `onCreate`, which reads the same extra key back.
         */
        fun newIntent(context: Context, inputData: Parcelable): Intent {
            val intent = Intent(context, LapChartActivity::class.java)
            intent.putExtra(LapChartActivity.EXTRA_INPUT_DATA, inputData)
            return intent
        }
    }

}
