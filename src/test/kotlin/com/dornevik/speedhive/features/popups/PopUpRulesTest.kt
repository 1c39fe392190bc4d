package com.dornevik.speedhive.features.popups

import com.dornevik.speedhive.features.popups.networkmodels.AppDetail
import com.dornevik.speedhive.features.popups.networkmodels.PopUpModelItem
import com.dornevik.speedhive.features.popups.networkmodels.isValid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Which remote popups this app shows: only Android entries whose OS and app version bounds
 * (inclusive) hold, none without a title or message, and all when no app details are given.
 */
class PopUpRulesTest {

    private fun popup(vararg details: AppDetail, title: String = "Title", message: String = "Message") =
        PopUpModelItem(details.toList(), null, null, message, title, listOf("app_start"))

    private fun android(minOs: String? = null, maxOs: String? = null, minApp: String? = null, maxApp: String? = null, platform: String? = "Android") =
        AppDetail(minApp, maxApp, minOs, maxOs, platform)

    @Test
    fun versionBoundsAndPlatformDecide() {
        assertTrue(popup().isValid(30, "1.68.1"))
        assertTrue(popup(android(minOs = "30", maxOs = "30", minApp = "1.68", maxApp = "1.68.1")).isValid(30, "1.68.1"))
        assertFalse(popup(android(minOs = "31")).isValid(30, "1.68.1"))
        assertFalse(popup(android(maxOs = "29")).isValid(30, "1.68.1"))
        assertFalse(popup(android(minApp = "1.69")).isValid(30, "1.68.1"))
        assertFalse(popup(android(maxApp = "1.68.0")).isValid(30, "1.68.1"))
        // A suffix is ignored, a non-numeric OS bound is no bound, an unreadable app bound fails.
        assertTrue(popup(android(maxApp = "1.68.1-beta", minOs = "any")).isValid(30, "1.68.1"))
        assertFalse(popup(android(minApp = "two")).isValid(30, "1.68.1"))
        // Only Android entries count; one passing entry is enough.
        assertFalse(popup(android(platform = "iOS")).isValid(30, "1.68.1"))
        assertTrue(popup(android(minOs = "31"), android(platform = "android")).isValid(30, "1.68.1"))
        assertFalse(popup(title = "").isValid(30, "1.68.1"))
        assertFalse(popup(message = "").isValid(30, "1.68.1"))
    }

    @Test
    fun popupsWithTheSameMessageShareTheirKey() {
        assertEquals(popup(title = "A").key(), popup(title = "B").key())
        assertFalse(popup(message = "A").key() == popup(message = "B").key())
    }
}
