/*
 * Hosts the personal podium list. newInstance stores the event, session and classification through
 * KoinBridge.ptHelper and puts the user id and overall-best flag in the arguments Bundle.
 * onViewCreated reads these values back, and createAndBindViewModel builds the adapter and
 * PersonalPodiumViewModel from them. Share requests from the cards return through shareImage to
 * the view model.
 */
package com.dornevik.speedhive.features.podium.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.FragmentPersonalPodiumBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class PersonalPodiumFragment : BaseMvvmFragment() {

    private var mEvent: Event? = null
    private var mSession: Session? = null
    private var mClassification: Classification? = null

    private var userId = ""
    private var isOverallBest : Boolean = false
    private var viewModel: PersonalPodiumViewModel? = null

    /**
     * This callback is handed to the adapter and reaches each share-capable card. It does nothing
     * while viewModel is still null.
     */
    private val shareImage: RunnableThrowsException1<Any> =
        RunnableThrowsException1 { item ->
            sharePodiumImage(item)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_personal_podium, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These keys must match the ones newInstance writes. The values come from the ptHelper
        // store, not from the arguments Bundle.
        mEvent = KoinBridge.ptHelper.getParcelable("event")
        mSession = KoinBridge.ptHelper.getParcelable("session")
        mClassification = KoinBridge.ptHelper.getParcelable("classification")

        arguments?.let {
            // A missing user id defaults to "" and a missing flag defaults to false.
            userId = it.getString(ARGUMENT_USER_ID, "")
            isOverallBest = it.getBoolean(ARGUMENT_OVERALL_BEST)
        }
    }

    override fun createAndBindViewModel(
        root: View,
        activityComponent: ActivityComponent,
        state: ViewModel.State?,
    ): ViewModel {

        // Uses the fields filled in onViewCreated. If this runs before those assignments, the
        // adapter and view model receive null and false instead.
        viewModel = PersonalPodiumViewModel(PersonalPodiumAdapter(activityComponent, mEvent, mSession, shareImage), activityComponent, state, mClassification, isOverallBest)
        val binding = FragmentPersonalPodiumBinding.bind(root)
        binding.viewModel = viewModel
        // The !! cannot fail here because the field was assigned just above.
        return viewModel!!
    }

    override fun getAnalyticsTag(): String {
        return "Lap Times Stats"
    }

    private fun sharePodiumImage(item: Any) {
        // Shares only while the view model exists and the fragment is attached to an activity.
        if (viewModel != null && activity != null) {
            activity?.let { viewModel?.sharePodiumImage(item) }

        }
    }

    companion object {

        private const val ARGUMENT_USER_ID = "argumentUserId"
        private const val ARGUMENT_OVERALL_BEST = "argumentOverallBest"
        fun newInstance(
            event: Event,
            session: Session,
            classification: Classification,
            userId: String,
            overallBest: Boolean,
        ): PersonalPodiumFragment {
            val bundle = Bundle()
            KoinBridge.ptHelper.putParcelable("event",  event)
            KoinBridge.ptHelper.putParcelable("session",  session)
            KoinBridge.ptHelper.putParcelable("classification",  classification)
            bundle.putString(ARGUMENT_USER_ID, userId)
            bundle.putBoolean(ARGUMENT_OVERALL_BEST, overallBest)
            val fragment = PersonalPodiumFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
