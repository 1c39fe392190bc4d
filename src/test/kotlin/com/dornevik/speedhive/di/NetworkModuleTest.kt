package com.dornevik.speedhive.di

import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.EventResultsApi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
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
class NetworkModuleTest {

    companion object {
        private lateinit var server: HttpServer
        private val requests = CopyOnWriteArrayList<String>()
        private val apiKeys = CopyOnWriteArrayList<String?>()

        private val answers = mapOf(
            "/eventresults-api.example/api/v0.2.3/eventresults/sessions/42" to """{"id":42,"name":"Heat 1"}""",
            "/api-gateway.example/account/countries" to """{"NL":"Netherlands","BE":"Belgium"}""",
        )

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/") { exchange ->
                val path = exchange.requestURI.path
                requests += path
                apiKeys += exchange.requestHeaders.getFirst("Apikey")
                val body = answers[path]?.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            server.start()
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(SERVER_PROPERTY)
            server.stop(0)
        }
    }

    @Test
    fun eventResultsReachTheLocalServerWithTheirKey() {
        val api = GlobalContext.get().get<EventResultsApi>()

        val session = api.getSession(42).blockingFirst()

        assertEquals(42, session.id)
        assertEquals("Heat 1", session.name)
        val index = requests.indexOf("/eventresults-api.example/api/v0.2.3/eventresults/sessions/42")
        assertTrue("request not seen in $requests", index >= 0)
        assertEquals("YOUR_EVENT_RESULTS_API_KEY", apiKeys[index])
        // The older code's static URLs follow the same setting.
        assertEquals(
            "http://127.0.0.1:${server.address.port}/usersandproducts-api.example/",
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
