package com.dornevik.speedhive.features.selectsport

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.OnboardingActivity
import com.dornevik.speedhive.activities.screens.selectsport.SelectSportActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.OnboardingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding: skipping the welcome pages moves the rider on to the sport selection (stored as the
 * onboarding step), hands the profile to follow back to the caller and closes the welcome screen;
 * a rider who finished onboarding before is not sent back a step.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun skip(): OnboardingActivity {
        val intent = OnboardingActivity.newIntent(context, true, "u-5")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        val skip = activity.findViewById<View>(R.id.skip_button)
        assertEquals(View.VISIBLE, skip.visibility)
        skip.performClick()
        return activity
    }

    @Test
    fun skippingGoesOnToTheSportSelection() {
        val activity = skip()

        assertEquals(OnboardingState.SPORT_SELECTION, UserPreferencesHelper.getOnboardingState(context))
        assertEquals(SelectSportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("u-5", shadowOf(activity).resultIntent.getStringExtra(OnboardingActivity.EXTRA_FOLLOW_USER_ID))
    }

    @Test
    fun aFinishedOnboardingStaysFinished() {
        UserPreferencesHelper.setOnboardingState(context, OnboardingState.FINISHED)

        skip()

        assertEquals(OnboardingState.FINISHED, UserPreferencesHelper.getOnboardingState(context))
    }
}
