/*
 * Backs the selfie card. setItem attaches the screen's event and session to the SelfieData before
 * storing it. onClick logs an analytics event and opens SelfieActivity with that data, so setItem
 * has to run before a click. The analytics label depends on whether the user is logged in and has
 * any products.
 */
package com.dornevik.speedhive.features.podium.personal

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.selfies.SelfieActivity
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.podium.SelfieData

class PersonalSelfieViewModel(activityComponent: ActivityComponent,
                              private val mEvent: Event?,
                              private val mSession: Session?) : BasePodiumCardViewModel<SelfieData>(activityComponent) {

    override fun setItem(selfieData: SelfieData) {
        // Mutates the passed SelfieData itself, so the intent built in onClick carries the event
        // and session.
        selfieData.setEventData(mEvent)
        selfieData.setSessionData(mSession)
        viewModel = selfieData
    }

    fun onClick() {
        // The label is computed at click time from the current login state.
        AnalyticsManager.getInstance().trackEvent("Social", "Take Selfie", analyticsSignupLabel)
        attachedActivity.startActivity(SelfieActivity.newIntent(appContext, viewModel))
    }

    /**
     * Not logged in gives "Signup"; logged in with a non-empty product list gives "Racer"; logged
     * in with a null model, null products or no products gives "Register TX".
     */
    private val analyticsSignupLabel: String
        get() = if (!UserPreferencesHelper.isLoggedIn(appContext)) {
            "Signup"
        } else {
            val accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(appContext)
            if (accountsProductsChipsModel != null && accountsProductsChipsModel.products != null && accountsProductsChipsModel.products.size != 0) {
                "Racer"
            } else {
                "Register TX"
            }
        }
}
