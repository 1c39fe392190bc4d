/*
 * Hosts the achievement details screen. It reads a Parceler-wrapped Badge from its launch Intent,
 * uses the badge title for the action bar, and passes the same wrapped data, still wrapped, to an
 * AchievementsDetailsFragment in the default container. Callers should build the Intent with
 * newIntent so that the extra key matches.
 */
package com.dornevik.speedhive.features.profile.achievements.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.models.badges.Badge
import org.parceler.Parcels

class AchievementsDetailsActivity : BaseMvvmActivity() {

    private var inputData: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (intent != null) {
            inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA)
        }
        // The extra is unwrapped without any check, so the activity must be started with the extra
        // set. Only the title is read here; the fragment gets the wrapped Parcelable.
        val title = Parcels.unwrap<Badge>(inputData).title()
        setActionBarTitle(title)
        enableBackButton()
        setupToolbarBackButton()

        addFragmentToDefaultContainer(AchievementsDetailsFragment.newInstance(inputData), TAG_FRAGMENT)
    }

    companion object {
        private val TAG_FRAGMENT = "AchievementsDetailsFragment"
        private val EXTRA_INPUT_DATA = "extraInputData"

        fun newIntent(context: Context, inputData: Parcelable): Intent {
            val intent = Intent(context, AchievementsDetailsActivity::class.java)
            intent.putExtra(EXTRA_INPUT_DATA, inputData)
            return intent
        }
    }
}
