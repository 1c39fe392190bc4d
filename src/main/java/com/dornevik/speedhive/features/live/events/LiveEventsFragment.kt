/*
 * Shows the live events list with sport, country and date filter buttons over a background image
 * sized to the screen minus the action bar. The sport and country buttons start selection
 * activities for a result. onActivityResult writes the choice into the view model, stores the
 * sport in user preferences and raises MainActivity.SETTINGS_CHANGED. It then refreshes the
 * buttons and restarts the view model. The static MainActivity.REFRESH_LIVE_TIMING flag is read
 * and cleared when the fragment becomes visible, which triggers the same refresh. When the base
 * class reports that the view was tracked, two extra analytics events are sent.
 */
package com.dornevik.speedhive.features.live.events

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.SportSelectionActivity
import com.dornevik.speedhive.databinding.FragmentLiveEventsBinding
import com.dornevik.speedhive.features.base.BaseMvvmFragment
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.helpers.DeviceHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.Timespan
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.views.EventFilterButton

class LiveEventsFragment : BaseMvvmFragment() {

    private var viewModel: LiveEventsViewModel? = null
    private var inputData: Parcelable? = null

    /**
     * These are taken from the binding so the listeners and updateFilterButtons can reach them,
     * and they stay null until createAndBindViewModel has run.
     */
    private var sportFilterButton: EventFilterButton? = null
    private var countryFilterButton: EventFilterButton? = null
    private var dateFilterButton: EventFilterButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_events, container, false)
    }

    override fun createAndBindViewModel(root: View, activityComponent: ActivityComponent, savedViewModelState: ViewModel.State?): ViewModel? {

        val args = arguments
        if (args != null) {
            inputData = args.getParcelable(ARG_INPUT_DATA)
        }

        viewModel = LiveEventsViewModel(
                LiveEventsAdapter(activityComponent), activityComponent,
                savedViewModelState,
                inputData
        )

        //Setup ui
        val binding = FragmentLiveEventsBinding.bind(root)
        binding.viewModel = viewModel
        // The non-null assertion holds here because viewModel was assigned just above.
        binding.genericErrorView.viewModel = viewModel!!.errorViewModel

        //Set background image
        val context = context
        // If the fragment has no context, no background image is loaded.
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.live_login_bg)
                    .apply(RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .override(DeviceHelper.getDevicePixelsWidth(activity),
                                    DeviceHelper.getDevicePixelsHeight(activity) - ActivityHelper.getActionBarHeight(context))
                            .centerCrop())
                    .into(binding.liveTimingLoginBg)
        }

        sportFilterButton = binding.sportFilterButton
        countryFilterButton = binding.countryFilterButton
        dateFilterButton = binding.dateFilterButton
        // The date button is disabled, its click listener is empty and it always shows a fresh
        // Timespan.
        dateFilterButton?.isEnabled = false


        // Both calls rely on the button fields and the view model set above, so they must stay
        // after them.
        setupListeners()
        updateFilterButtons()

        return viewModel
    }

    /**
     * The extra events are sent only when the base class reports that this call tracked the view.
     */
    override fun trackView(): Boolean {
        val hasBeenTracked = super.trackView()

        if (hasBeenTracked) {
            trackExtra()
        }
        return hasBeenTracked
    }

    private fun trackExtra() {
        val activity = activity
        if (activity != null) {
            trackEvent("User ID", "Signup", getAnalyticsSignupLabel(activity))
            trackEvent("User ID", "Sport", getAnalyticsSportLabel(activity))
        }
    }

    /**
     * The label is "Signup" when logged out, "Racer" when logged in with a non-empty product list,
     * and "Register TX" when logged in with a null or empty list. It is "" when there is no
     * activity.
     */
    private fun getAnalyticsSignupLabel(activity: FragmentActivity?): String {
        return if (activity != null) {
            if (!UserPreferencesHelper.isLoggedIn(activity)) {
                "Signup"
            } else {
                val chipModelV2 = UserPreferencesHelper.getAccountsProductsChipsModel(activity)
                val isRacer = chipModelV2?.products != null && chipModelV2.products!!.size != 0
                if (!isRacer) "Register TX" else "Racer"
            }
        } else ""
    }

    private fun getAnalyticsSportLabel(activity: FragmentActivity?): String {
        return if (activity != null) {
            // Maps the stored sport API name to a Sport and reports the constant's name.
            Sport.fromApiName(UserPreferencesHelper.getSport(activity)).name
        } else ""
    }

    override fun getAnalyticsTag(): String {
        return "Live Events List"
    }

    /**
     * start and stop do nothing until createAndBindViewModel has created the view model.
     */
    fun start() {
        viewModel?.start()
    }

    fun stop() {
        viewModel?.stop()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // If settings have been changed, refresh recyclerview
            if (MainActivity.REFRESH_LIVE_TIMING) {
                MainActivity.REFRESH_LIVE_TIMING = false
                updateFilterButtons()
                viewModel?.start()
            }
        }
    }

    private fun setupListeners() {

        //Click listener for Sport button

        if (sportFilterButton != null) {
            sportFilterButton!!.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent(
                        "Live Timing 2.0",
                        "Filter Results",
                        "Sport"
                )
                // The enum ordinal serves as the request code so onActivityResult can tell which
                // selection returned.
                startActivityForResult(SportSelectionActivity.newIntent(activity,
                        false,
                        viewModel!!.selectedSport,
                        false,
                        false),
                        RequestCode.SPORT_SELECTION.ordinal)
            }
        }

        //Click listener for Country button

        if (countryFilterButton != null) {
            countryFilterButton!!.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent(
                        "Live Timing 2.0",
                        "Filter Results",
                        "Country"
                )
                startActivityForResult(CountrySelectionActivity.newIntent(requireActivity(),
                        viewModel!!.selectedCountry),
                        RequestCode.COUNTRY_SELECTION.ordinal)
            }
        }

        //Click listener for Date button

        if (dateFilterButton != null) {
            dateFilterButton!!.setOnClickListener { }
        }
    }

    /**
     * The sport and country buttons are updated only when the view model has a value. The date
     * button is reset to a new Timespan on every call.
     */
    private fun updateFilterButtons() {
        //Update sport filter button text
        if (sportFilterButton != null && viewModel?.selectedSport != null) {
            sportFilterButton!!.setSport(viewModel?.selectedSport)
        }

        //Update country filter button text
        if (countryFilterButton != null && viewModel?.selectedCountry != null) {
            countryFilterButton!!.setCountry(viewModel?.selectedCountry)
        }

        //Update date filter button text
        if (dateFilterButton != null) {
            dateFilterButton!!.setDate(Timespan())
        }
    }

    /**
     * Any other request code, or a result other than RESULT_OK, is logged and returns early
     * without refreshing. The two accepted results fall through to the shared refresh at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode.SPORT_SELECTION.ordinal && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //Update selected sport in view model
                if (viewModel != null) {
                    // The chosen sport comes back in the result extras under the key "sport".
                    viewModel!!.selectedSport = data.extras?.get("sport") as Sport
                }

                if (viewModel?.selectedSport != null) {
                    // The sport's API name is persisted here, and SETTINGS_CHANGED tells
                    // MainActivity that settings changed.
                    UserPreferencesHelper.setSport(activity, viewModel!!.selectedSport.apiName)
                    MainActivity.SETTINGS_CHANGED = true
                }

            }
        } else if (requestCode == RequestCode.COUNTRY_SELECTION.ordinal && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //Update selected country in view model
                if (viewModel != null) {
                    viewModel!!.selectedCountry = data.extras?.get("country") as Country
                }

                // The country is kept only in the view model, but the settings flag is raised the
                // same way as for sport.
                MainActivity.SETTINGS_CHANGED = true
            }
        } else {
            Log.e(LiveEventsFragment::class.java.simpleName, "Activity did not finish correctly")
            return
        }

        // This runs for both accepted results, including when data was null, so the buttons are
        // redrawn and the view model restarts either way.
        updateFilterButtons()
        viewModel?.start()
    }

    companion object {

        private const val ARG_INPUT_DATA = "argInputData"

        /**
         * This works the same way as the other fragment's newInstance: the Parcelable, possibly
         * null, goes into the arguments under ARG_INPUT_DATA.
         */
        fun newInstance(inputData: Parcelable?): LiveEventsFragment {
            val fragment = LiveEventsFragment()

            val args = Bundle()
            args.putParcelable(ARG_INPUT_DATA, inputData)
            fragment.arguments = args

            return fragment
        }
    }
}
