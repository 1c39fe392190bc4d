/*
 * Builds a debug drawer on the main activity, but only in DEBUG builds. Four spinners let a
 * developer pick an API endpoint for event results, live timing, practice and users products. Each
 * pick is stored in debug preferences and is followed by re-initialising RestService. Two buttons
 * either invalidate the stored login token or reset a set of preference flags to their first-run
 * values. Device and build info modules complete the drawer, and RestService is initialised once
 * more after it is built.
 */
package com.dornevik.speedhive.helpers

import androidx.core.content.ContextCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.debug.debugdrawer.LabeledSpinnerAction
import com.dornevik.speedhive.debug.models.ApiEndpoint
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.utils.BuildConfiguration
import io.palaima.debugdrawer.DebugDrawer
import io.palaima.debugdrawer.actions.ActionsModule
import io.palaima.debugdrawer.actions.ButtonAction
import io.palaima.debugdrawer.commons.BuildModule
import io.palaima.debugdrawer.commons.DeviceModule
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DebugHelper {
    companion object {

        fun setupDebugDrawer(mainActivity: MainActivity) {
            // Non-debug builds return here, so no drawer is built and this method never
            // initialises RestService.
            if (!BuildConfiguration.DEBUG) {
                return
            }

            // Names and endpoints share the same index order, so spinner position i shows
            // apiEndpoints[i].name and returns apiEndpoints[i].
            val apiEndpoints = ApiEndpoint.values()
            val apiEndpointNames = arrayOfNulls<String>(apiEndpoints.size)
            for (i in apiEndpoints.indices) {
                apiEndpointNames[i] = apiEndpoints[i].name
            }


            // The initial selection is read from stored debug preferences. On a pick, the new
            // endpoint is stored before RestService.init runs.
            val eventResultsAction = LabeledSpinnerAction(
                "Event Results",
                listOf(*apiEndpointNames), listOf(*apiEndpoints),
                DebugUserPreferencesHelper.getDebugApiEndpointEventResults(SpeedhiveApplication.appContext)
            )
            { apiEndpoint: ApiEndpoint? ->
                DebugUserPreferencesHelper.setDebugApiEndpointEventResults(SpeedhiveApplication.appContext, apiEndpoint)
                RestService.getInstance().init(SpeedhiveApplication.appContext)
            }

            val liveTimingAction = LabeledSpinnerAction(
                "Live Timing",
                listOf(*apiEndpointNames), listOf(*apiEndpoints),
                DebugUserPreferencesHelper.getDebugApiEndpointLiveTiming(SpeedhiveApplication.appContext)
            )
            { apiEndpoint: ApiEndpoint? ->
                DebugUserPreferencesHelper.setDebugApiEndpointLiveTiming(SpeedhiveApplication.appContext, apiEndpoint)
                RestService.getInstance().init(SpeedhiveApplication.appContext)
            }

            val practiceAction = LabeledSpinnerAction(
                "Practice",
                listOf(*apiEndpointNames), listOf(*apiEndpoints),
                DebugUserPreferencesHelper.getDebugApiEndpointPractice(SpeedhiveApplication.appContext)
            )
            { apiEndpoint: ApiEndpoint? ->
                DebugUserPreferencesHelper.setDebugApiEndpointPractice(SpeedhiveApplication.appContext, apiEndpoint)
                RestService.getInstance().init(SpeedhiveApplication.appContext)
            }


            val usersProductsAction = LabeledSpinnerAction(
                "Users Products",
                listOf(*apiEndpointNames), listOf(*apiEndpoints),
                DebugUserPreferencesHelper.getDebugApiEndpointUsersProducts(SpeedhiveApplication.appContext)
            )
            { apiEndpoint: ApiEndpoint? ->
                UserPreferencesHelper.performLogout(mainActivity)
                DebugUserPreferencesHelper.setDebugApiEndpointUsersProducts(SpeedhiveApplication.appContext, apiEndpoint)
                RestService.getInstance().init(SpeedhiveApplication.appContext)
            }

            val invalidateTokenAction = ButtonAction("Invalidate Token") {
                invalidateToken(mainActivity)
            }

            val resetFlagsAction = ButtonAction("Reset Flags") {
                resetFlags(mainActivity)
            }

            val builder = DebugDrawer.Builder(mainActivity)
            builder.backgroundColor(ContextCompat.getColor(mainActivity, R.color.window_background))
            // Modules appear in this order: the endpoint spinners, the two buttons, then device
            // and build information.
            builder.modules(
                ActionsModule(
                    eventResultsAction,
                    liveTimingAction,
                    practiceAction,
                    usersProductsAction
                ),
                ActionsModule(invalidateTokenAction, resetFlagsAction),
                DeviceModule(mainActivity), BuildModule(mainActivity)
            )
            builder.build()

            // Runs once after the drawer is built, independent of any spinner change.
            RestService.getInstance().init(SpeedhiveApplication.appContext)

        }

        /**
         * Does nothing to credentials when none are stored. Otherwise it blanks the access token,
         * sets expiry to now plus 1442 minutes (24 hours 2 minutes) and saves the credentials
         * back.
         */
        private fun invalidateToken(mainActivity: MainActivity) {
            val context = SpeedhiveApplication.appContext
            if (UserPreferencesHelper.getUserLoginCredentials(context) != null) {
                val userLoginCredentials: UserLoginCredentials =
                    UserPreferencesHelper.getUserLoginCredentials(mainActivity)
                // The token is read through a separate getUserLoginCredentials call from the one
                // that produced userLoginCredentials.
                val token: OAuthTokenModel =
                    UserPreferencesHelper.getUserLoginCredentials(mainActivity).token
                token.accessToken = ""
                val currentDate = Date()
                val cal = Calendar.getInstance()
                cal.time = currentDate
                cal.add(Calendar.MINUTE, 1442)
                val expiryDate: Date = cal.time
                val expiryDateString =
                    SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z").format(expiryDate)
                token.expires = expiryDateString
                // Reattaching the edited token to userLoginCredentials guarantees the saved object
                // carries the blank access token and new expiry.
                userLoginCredentials.token = token
                "Set expiryDate to: $expiryDateString"
                UserPreferencesHelper.setUserLoginCredentials(mainActivity, userLoginCredentials)
            }

            // toSortedMap walks the notifications in key order, and each entry's times are
            // formatted as dd-MM-yyyy with Joda DateTime.
            for ((_, value) in UserPreferencesHelper.getTransponderExpireNotifications(context).notifications.toSortedMap()) {
                val triggerDate =
                    DateTime(value.expiresAtMillis).toString("dd-MM-yyyy")
                val notificationDate =
                    DateTime(value.getTriggerAtMillis()).toString("dd-MM-yyyy")
                val message = value.toString()
                "expiresAtMillis: $triggerDate, triggerAtMillis: $notificationDate, $message"
            }

        }

        /**
         * Sets app-reviewed to false, every feature-introduction flag listed here to true, and the
         * pin code and monthly task values to 0.
         */
        private fun resetFlags(mainActivity: MainActivity) {
            UserPreferencesHelper.setIsAppReviewed(mainActivity, false)
            UserPreferencesHelper.setShowPracticeFeatureIntroduction(mainActivity, true)
            UserPreferencesHelper.setShowLapTimesGraphFeatureIntroduction(mainActivity, true)
            UserPreferencesHelper.setX2PinCode(mainActivity, 0)
            UserPreferencesHelper.setMonthlyTask(mainActivity, 0)
            UserPreferencesHelper.setShowSelfieFeatureIntroduction(mainActivity, true)
            UserPreferencesHelper.setShowLiveTimingSelfieFeatureIntroduction(mainActivity, true)
            UserPreferencesHelper.setShowTimelineFeatureIntroduction(mainActivity, true)
        }
    }
}
