/*
 * Hosts AchievementsFragment in the generic fragment container layout, with a back-enabled
 * toolbar. An optional Parcelable is passed from the launching Intent to the fragment.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.base.BaseMvvmActivity

class AchievementsActivity : BaseMvvmActivity() {

    private var inputData: Parcelable? = null

    companion object {
        private const val TAG_FRAGMENT = "AchievementsFragment"
        private const val EXTRA_INPUT_DATA = "extraInputData"

        /**
         * inputData may be null; the fragment is then created with a null argument.
         */
        fun newIntent(context: Context, inputData: Parcelable?): Intent =
            Intent(context, AchievementsActivity::class.java).apply {
                putExtra(EXTRA_INPUT_DATA, inputData)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        intent?.let {
            // If the extra is absent, inputData is null and is forwarded to the fragment as null.
            inputData = it.getParcelableExtra(EXTRA_INPUT_DATA)
        }

        setActionBarTitle("Achievements")
        enableBackButton()
        setupToolbarBackButton()
        addFragmentToDefaultContainer(AchievementsFragment.newInstance(inputData), TAG_FRAGMENT)
    }
}
