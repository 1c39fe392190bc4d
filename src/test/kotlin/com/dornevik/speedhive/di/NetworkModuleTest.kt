package com.dornevik.speedhive.di

import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.EventResultsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The app's servers, pointed at this machine by the speedhive.server setting: the real
 * SpeedhiveApplication starts Koin, and the Retrofit clients of networkModule reach a local server
 * under "<server>host/path" with their API key headers.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest : LocalServerTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            server.answer("/eventresults-api.example/api/v0.2.3/eventresults/sessions/42", """{"id":42,"name":"Heat 1"}""")
            server.answer("/api-gateway.example/account/countries", """{"NL":"Netherlands","BE":"Belgium"}""")
        }
    }

    @Test
    fun eventResultsReachTheLocalServerWithTheirKey() {
        val api = GlobalContext.get().get<EventResultsApi>()

        val session = api.getSession(42).blockingFirst()

        assertEquals(42, session.id)
        assertEquals("Heat 1", session.name)
        val path = "/eventresults-api.example/api/v0.2.3/eventresults/sessions/42"
        assertTrue("request not seen in ${server.requests}", server.requests.any { it.startsWith("GET $path") })
        assertEquals("YOUR_EVENT_RESULTS_API_KEY", server.headers[path]?.getFirst("Apikey"))
        // The older code's static URLs follow the same setting.
        assertEquals(
            "${server.url}usersandproducts-api.example/",
            SpeedhiveConstants.getUsersAndProductsApiUrl()
        )
    }

    @Test
    fun countriesAreLoadedFromTheGatewayAtStartAndCached() {
        val koin = GlobalContext.get()
        val prefs = koin.get<Prefs>()
        val countryHelper = koin.get<CountryHelper>()

        // SpeedhiveApplication.onCreate started the load; it runs in the background.
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.cachedCountries.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }

        assertEquals(listOf("BE", "NL"), prefs.cachedCountries!!.map { it.alpha2 }.sorted())
        assertEquals("Netherlands", countryHelper.fromCountryCode("nl").name)
        assertEquals(mapOf("BE" to "Belgium", "NL" to "Netherlands"), countryHelper.allCountriesAsMap)
        // "All countries" heads the selection list and stands for an empty code.
        assertTrue(countryHelper.getAllCountries().first().isAllCountries)
        assertTrue(countryHelper.fromCountryCode("").isAllCountries)
        assertEquals(2, countryHelper.getCountryPosition(countryHelper.fromCountryCode("NL")))
    }
}
