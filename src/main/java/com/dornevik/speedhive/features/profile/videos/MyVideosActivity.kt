/*
 * Hosts the video list for a profile in a fragment container. Its title, analytics view name and
 * add-video menu depend on whether the profile is the user's own. The intent extras are read once
 * in onCreate and passed on to MyVideosFragment, and the add action forwards the same input data
 * to AddVideoActivity. Analytics views are recorded in onResume, guarded by skipNextTrack.
 */
package com.dornevik.speedhive.features.profile.videos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager

class MyVideosActivity : BaseMvvmActivity() {

    companion object {
        private const val ARG_INPUT_DATA = "extraInputData"
        private const val ARG_IS_MY_PROFILE = "extraIsMyProfile"
        private const val TAG_FRAGMENT = "MyVideosFragment"

        fun newIntent(context: Context, inputData: Parcelable?, isMyProfile: Boolean = false): Intent {
            val intent = Intent(context, MyVideosActivity::class.java)
            intent.putExtra(ARG_INPUT_DATA, inputData)
            intent.putExtra(ARG_IS_MY_PROFILE, isMyProfile)

            return intent
        }
    }

    private var inputData: Parcelable? = null

    private var viewTitle: String? = null
    private var isMyProfile = false
    private var skipNextTrack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // True only when the activity is recreated from saved state. onResume then skips one
        // tracking call and clears the flag.
        skipNextTrack = savedInstanceState != null

        if (intent != null) {
            inputData = intent.getParcelableExtra<Parcelable>(ARG_INPUT_DATA)
            isMyProfile = intent.getBooleanExtra(ARG_IS_MY_PROFILE, false)
        }

        // The flag defaults to false when the extra is absent, which gives the generic titles.
        if (isMyProfile) {
            setActionBarTitle("My YouTube Videos")
            viewTitle = "My Videos"
        } else {
            setActionBarTitle("YouTube Videos")
            viewTitle = "Someone's Videos"
        }

        enableBackButton()
        setupToolbarBackButton()

        addFragmentToDefaultContainer(MyVideosFragment.newInstance(inputData, isMyProfile), TAG_FRAGMENT)
    }

    override fun onResume() {
        super.onResume()

        // Skips the analytics view on a rotation-style restart, so one visit is counted once.
        if (!skipNextTrack) {
            manualTrackView()
        }
        skipNextTrack = false
    }

    private fun manualTrackView() {
        // Copied to a local so that the null check holds for the call.
        val viewTitle = this.viewTitle
        if (viewTitle != null) {
            AnalyticsManager.getInstance().trackView(this, viewTitle)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the user's own profile gets the add action, so on other profiles actionAdd can
        // never be selected.
        if (isMyProfile) {
            menuInflater.inflate(R.menu.my_videos, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionAdd) {
            startActivity(AddVideoActivity.newIntent(this, inputData))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
