/*
 * Checks that models survive a Parcel round trip and that the different Gson setups read server
 * JSON as expected. This covers default values for missing lists, the app-wide gson for stored
 * dates, and the two Date deserializers for results times and live timing times.
 */
package com.dornevik.speedhive.models

import android.os.Parcel
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import com.dornevik.speedhive.models.livetiming.Statistics
import com.dornevik.speedhive.services.deserializers.DateDeserializer
import com.dornevik.speedhive.services.deserializers.LiveTimingDateDeserializer
import com.dornevik.speedhive.utils.extensions.gson
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Models as they travel: parcelled between screens, and read from the servers' JSON.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelsTest {

    @Test
    fun badgeSurvivesAParcel() {
        val parcel = Parcel.obtain()
        Badge.DEFAULT.writeToParcel(parcel, 0)
        // The read position is rewound to 0, because after writing it sits at the end and
        // createFromParcel would read nothing.
        parcel.setDataPosition(0)

        val copy = Badge.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Equality with the default shows that every field compared by Badge's equals comes back
        // unchanged.
        assertEquals(Badge.DEFAULT, copy)
    }

    @Test
    fun liveTimingMessagesWithMissingParts() {
        // A hub message without deleted sessions still gives an empty list to walk through.
        val modified = Gson().fromJson("""{"changed":[{"id":"s1"}]}""", SessionsModifiedDto::class.java)
        assertEquals(listOf("s1"), modified.changed.map { it.id })
        // A message without "deleted" gives an empty list, not null, so code that walks it needs
        // no null check.
        assertTrue(modified.deleted.isEmpty())

        // The leader history uses short keys, and "lle": 5 is expected to land in
        // lapNumberLeadEnd.
        val statistics = Gson().fromJson(
            """{"sessionName":"Race 1","numberParticipantsStarted":12,"leaderHistory":[{"no":"7","nam":"A. Rider","lls":1,"lle":5}]}""",
            Statistics::class.java
        )
        assertEquals("Race 1", statistics.sessionName)
        // The participant count is nullable and is compared after conversion to Int.
        assertEquals(12, statistics.numberParticipantsStarted!!.toInt())
        assertEquals(5, statistics.leaderHistory!!.single().lapNumberLeadEnd)
    }

    @Test
    fun storedDatesAreWrittenInUtcAndReadWithAnyOffset() {
        // The shared gson writes the epoch-zero Date with milliseconds and a Z suffix, that is, in
        // UTC.
        assertEquals("\"1970-01-01T00:00:00.000Z\"", gson.toJson(Date(0)))
        val read = gson.fromJson("\"2024-05-01T12:30:00.000+02:00\"", Date::class.java)
        // A +02:00 time is read as the same instant as the Z time two hours earlier.
        assertEquals(gson.fromJson("\"2024-05-01T10:30:00.000Z\"", Date::class.java), read)
    }

    @Test
    fun resultsTimesReadTheirFractionAsPartsOfASecond() {
        val results = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()
        // In a seven-digit fraction only the first three digits count as milliseconds, so .1234567
        // gives 123 at the end of the epoch value.
        assertEquals(1714559400123L, results.fromJson("\"2024-05-01T10:30:00.1234567+0000\"", Date::class.java).time)
        // A lap time in hundredths.
        assertEquals(results.fromJson("\"1:23.450\"", Date::class.java), results.fromJson("\"1:23.45\"", Date::class.java))
    }

    @Test
    fun liveTimingTimesReadASevenDigitFraction() {
        val live = GsonBuilder().registerTypeAdapter(Date::class.java, LiveTimingDateDeserializer()).create()
        // The live timing deserializer accepts the same seven-digit fraction with a Z suffix and
        // also keeps 123 ms.
        assertEquals(1714559400123L, live.fromJson("\"2024-05-01T10:30:00.1234567Z\"", Date::class.java).time)
    }
}
