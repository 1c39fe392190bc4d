/*
 * Serves an RSS document from the local test server and checks the whole news path against it. The
 * feed client fetches and parses the document, the view model publishes the items as a Feed screen
 * state and finds them again by guid, and the article screen renders one item. Koin is started
 * before each test because the article screen takes its Analytics from Koin. The first item has
 * every field. The second has no guid, category or image and has an unreadable date, so both the
 * filled path and the fallback path of parsing are checked.
 */
package com.dornevik.speedhive.features.rss

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.activities.ArticleDetailsActivity
import com.dornevik.speedhive.dispatchers.AppDispatcherProvider
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Home news: the feed client fetches the news feed from the (local) feed server, the view model
 * publishes its items, and an item opens the article screen with its category, title and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsTest : LocalServerTest() {

    companion object {
        /**
         * One constant feeds both the served XML and the expected display string, so the two sides
         * cannot drift apart.
         */
        private const val PUB_DATE = "Fri, 12 Dec 2025 14:30:00 GMT"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            // The description is escaped HTML, so the parser receives the paragraph tags as text,
            // and the article later shows "Race report body" inside a longer or rendered string.
            server.answer(
                "/www.motorsport.com/rss/all/news/",
                """<?xml version="1.0" encoding="UTF-8"?>
                <rss version="2.0"><channel><title>All news</title>
                <item><title>First headline</title><link>https://news.example/1</link><guid>g-1</guid>
                <description>&lt;p&gt;Race report body&lt;/p&gt;</description><category>Karting</category>
                <enclosure url="https://news.example/1.jpg" type="image/jpeg"/><pubDate>$PUB_DATE</pubDate></item>
                <item><title>Second headline</title><link>https://news.example/2</link>
                <description>More</description><pubDate>not a date</pubDate></item>
                </channel></rss>"""
            )
        }
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The article screens take the app's analytics from Koin.
        startKoin {
            androidContext(context)
            // The binding is a single, so every screen that asks Koin for Analytics in this test
            // gets the same AnalyticsManager.
            modules(module { single<Analytics> { AnalyticsManager(context) } })
        }
    }

    @Test
    fun theFeedLoadsAndAnItemOpensItsArticle() {
        // Nothing after construction asks the model to load, so the fetch starts on its own once
        // the model is built.
        val model = RssFeedViewModelImpl(RssClientImpl(context = context), AppDispatcherProvider())
        // The safe cast gives null for any state other than Feed, so the wait continues past
        // loading states and ends only once items are published.
        val feed = awaitValue { model.screenStateFlow.value as? RssScreenState.Feed }

        assertEquals(listOf("First headline", "Second headline"), feed.list.map { it.title })
        val first = feed.list[0]
        assertEquals("g-1", first.guid)
        assertEquals("Karting", first.category)
        assertEquals("https://news.example/1.jpg", first.imageUrl)
        // The expected text is formatted with the same patterns, default locale and zone the test
        // runs in. The year, weekday and seconds are dropped and the GMT time is moved to the
        // local zone, so the test does not depend on the machine it runs on.
        val rss = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.getDefault())
        assertEquals(SimpleDateFormat("dd MMM HH:mm", Locale.getDefault()).format(rss.parse(PUB_DATE)!!), first.pubDate)
        // No guid: a generated one; an unreadable date: none shown.
        assertTrue(feed.list[1].guid.isNotEmpty())
        // An unreadable pubDate becomes an empty string rather than an error or a placeholder
        // date.
        assertEquals("", feed.list[1].pubDate)
        // Lookup by guid returns an item equal to the first published one.
        assertEquals(first, model.getItemById("g-1"))

        val activity = Robolectric.buildActivity(
            ArticleDetailsActivity::class.java, ArticleDetailsActivity.createIntent(context, first)
        ).setup().get()
        idle(500)
        val texts = visibleTexts(activity.window.decorView)
        // The category is shown upper-cased, so "Karting" appears as "KARTING".
        assertTrue("$texts", "KARTING" in texts)
        assertTrue("$texts", "First headline" in texts)
        // The body is checked with "contains" rather than equality because the escaped HTML is
        // rendered inside a larger text.
        assertTrue("$texts", texts.any { "Race report body" in it })
    }
}
