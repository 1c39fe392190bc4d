/*
 * Serves a code-to-name country map from the local gateway and checks the country picker end to
 * end. The test first waits until Prefs has cached both countries, then opens the picker. The list
 * adds an "All countries" entry and sorts the rest by name, so Belgium comes before Netherlands
 * even though the JSON lists NL first. Clicking a row stores that country's code and finishes the
 * screen with RESULT_OK.
 */
package com.dornevik.speedhive.features.selectsport

import android.app.Activity
import android.content.Context
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.persistence.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Country selection: the list offers "All countries" and then the countries of the (local) gateway
 * by name; picking one stores its code and hands it back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionTest : LocalServerTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            // A JSON object keyed by country code with the names as values, so the list shows
            // names while the code is what gets stored.
            server.answer("/api-gateway.example/account/countries", """{"NL":"Netherlands","BE":"Belgium"}""")
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aPickedCountryIsStoredAndReturned() {
        // Fetched and cached at start-up.
        awaitValue { GlobalContext.get().get<Prefs>().cachedCountries?.takeIf { it.size == 2 } }
        val activity = Robolectric.buildActivity(CountrySelectionActivity::class.java, CountrySelectionActivity.newIntent(context, null)).setup().get()

        // A count of 3 means the two served countries plus the leading "All countries" entry.
        val list = awaitValue { activity.findViewById<ListView>(R.id.country_list)?.takeIf { it.adapter.count == 3 } }
        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Country).name }
        assertEquals(listOf("All countries", "Belgium", "Netherlands"), names)

        // Position 1 is Belgium, because position 0 is "All countries" and the rest are sorted by
        // name.
        shadowOf(list).performItemClick(1)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The stored value is the code "BE", not the shown name.
        assertEquals("BE", UserPreferencesHelper.getCountry(context))
    }
}
