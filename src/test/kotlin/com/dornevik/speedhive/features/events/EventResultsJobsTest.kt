package com.dornevik.speedhive.features.events

import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.di.SERVER_PROPERTY
import com.dornevik.speedhive.features.myresults.EventResultsViewModel
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.signalr.LiveTimingJobsTest.Companion.waitFor
import com.dornevik.speedhive.services.signalr.LocalTimingServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Event results against a local stand-in of the event results API, reached through the
 * speedhive.server setting by the real app's Koin wiring.
 */
@RunWith(RobolectricTestRunner::class)
class EventResultsJobsTest {

    companion object {
        private lateinit var server: LocalTimingServer
        const val API = "/eventresults-api.example/api/v0.2.3/eventresults"
        const val EVENT = """{"id":11,"name":"Spring Cup","sport":"karting","startDate":"2024-05-01T10:00:00",
            "location":{"name":"Ring","country":{"name":"Netherlands","alpha2":"NL"}}}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalTimingServer.shared
            System.setProperty(SERVER_PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun clearSetting() {
            System.clearProperty(SERVER_PROPERTY)
        }
    }

    @Test
    fun allEventsListsTheEventsOfTheChosenFilters() {
        server.answers["$API/events"] = "[$EVENT]"
        val model = GlobalContext.get().get<AllEventsViewModel>()

        model.refresh()

        waitFor("the events") { model.screenState.value is ScreenState.Success }
        val events = (model.screenState.value as ScreenState.Success).value.filterIsInstance<ListElement.EventUiModel>()
        assertEquals("Spring Cup", events.single().name)
        assertTrue(server.requests.any { it.startsWith("$API/events?sportCategory=motorized") })
    }

    @Test
    fun myResultsGroupTheRidersEventsByYear() {
        server.answers["$API/accounts/u1/events"] = "[$EVENT]"
        val koin = GlobalContext.get()
        koin.get<Prefs>().saveUserCreds(UserLoginCredentials(OAuthTokenModel(), UserReturnModel().apply { userId = "u1" }))
        val model = koin.get<EventResultsViewModel>()

        model.refresh()

        waitFor("the results") { model.screenState.value is ScreenState.Success }
        val list = (model.screenState.value as ScreenState.Success).value
        assertEquals(ListElement.SectionHeader("2024"), list[0])
        assertEquals("Spring Cup", (list[1] as ListElement.EventUiModel).name)
    }
}
