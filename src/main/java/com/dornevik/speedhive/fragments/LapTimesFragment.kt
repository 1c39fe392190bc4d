/*
 * Shows a table of lap details in Compose, built from the arguments that newInstance puts in the
 * fragment's Bundle. onCreate reads the lap list and two flags from those arguments, and
 * onCreateView must run after it because it reads the same fields into Compose state and passes
 * them to LapDetailsTable inside the app theme. When the fragment becomes visible to the user,
 * setUserVisibleHint logs one of two screen names, picked by the position-tab flag.
 */
package com.dornevik.speedhive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dornevik.speedhive.fragments.base.BaseFragment
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.ui.compatibility.LapDetailsTable
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

class LapTimesFragment : BaseFragment() {

    /**
     * Set in onCreate before onCreateView reads it; a missing argument gives an empty list rather
     * than null.
     */
    private lateinit var mLapDetailList: List<LapDetail>
    /**
     * Both flags default to true, the same fallback that getBoolean uses in onCreate when a key is
     * missing.
     */
    private var mShowPosition: Boolean = true
    private var mShowPositionTab: Boolean = true

    override fun setupUI() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // pull the list of lap details from the arguments
        mLapDetailList = (requireArguments().getSerializable(ARGUMENT_LAP_DETAILS) as List<LapDetail>?).orEmpty()
        mShowPosition = requireArguments().getBoolean(ARGUMENT_SHOW_POSITION, true)
        mShowPositionTab = requireArguments().getBoolean(ARGUMENT_SHOW_POSITION_TAB, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so it is disposed when the
            // fragment's view is destroyed, not when the fragment itself goes away.
            this@apply.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // remember keeps the first value across recompositions, and these states are only
                // read here, so the table keeps showing the values taken in onCreate.
                val lapDetails = remember { mutableStateOf(mLapDetailList) }
                val showPosition = remember { mutableStateOf(mShowPosition) }
                val showPositionTab = remember { mutableStateOf(mShowPositionTab) }

                SpeedhiveMaterialTheme {
                    // Sets the default content color to the theme's onBackground, so table text
                    // that uses no explicit color contrasts with the background.
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
                    // The table's showGaps takes the position-tab flag, so one argument controls
                    // both the gap columns and the screen name that is logged.
                    LapDetailsTable(
                        lapList = lapDetails.value,
                        showPosition = showPosition.value,
                        showGaps = showPositionTab.value,
                    )
                    }
                }
            }
        }
    }

    @Deprecated("")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Logs only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            if (mShowPositionTab) {
                trackView("Lap Times Position Screen")
            } else {
                trackView("Lap Times Screen")
            }
        }
    }

    companion object {
        private val ARGUMENT_LAP_DETAILS = "argumentLapDetails"
        private val ARGUMENT_SHOW_POSITION = "argumentShowPosition"
        private val ARGUMENT_SHOW_POSITION_TAB = "argumentShowPositionTab"

        /**
         * Takes an ArrayList because putSerializable needs a Serializable list; onCreate reads it
         * back under the same key.
         */
        fun newInstance(lapDetails: ArrayList<LapDetail>, showPosition: Boolean, showPositionTab: Boolean): LapTimesFragment {
            val args = Bundle()
            args.putSerializable(ARGUMENT_LAP_DETAILS, lapDetails)
            args.putBoolean(ARGUMENT_SHOW_POSITION, showPosition)
            args.putBoolean(ARGUMENT_SHOW_POSITION_TAB, showPositionTab)

            val fragment = LapTimesFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
