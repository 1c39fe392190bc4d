/*
 * Fetches an RSS feed with the rssparser Parser, converts its articles into MotorSportItem values
 * and keeps them in memory. getFeed goes to the network only while the in-memory list is empty.
 * After that it returns the same list without fetching again. The parser keeps its own cache for
 * five minutes. The channel name is set on each fetch and through setChannelName. A separate
 * cached list can be read and replaced through its accessors.
 */
package com.dornevik.speedhive.features.rss

import android.content.Context

import com.dornevik.speedhive.di.serverSettingUrl
import com.prof.rssparser.Parser

/**
 * The default URL is first passed through serverSettingUrl, and the result is used as the feed
 * address.
 */
class RssClientImpl (
    private val url: String = serverSettingUrl("https://www.motorsport.com/rss/all/news/"),
    context: Context
): RssClient {
    private val parser = Parser.Builder()
        .context(context)
        .cacheExpirationMillis(1000 * 60 * 5L) // 5 minutes
        .build()
    /**
     * Filled only by getFeed and never cleared here, so the first non-empty result is kept for the
     * life of this object.
     */
    private val cachedItems = mutableListOf<MotorSportItem>()

    private var channelName: String? = null
    /**
     * Starts as the same list object as cachedItems; setCached replaces only this reference, which
     * getFeed never reads.
     */
    private var cached: List<MotorSportItem> = cachedItems

    override fun getChannelName() = channelName
    override fun setChannelName(channelName: String?) { this.channelName = channelName }
    override fun getCached() = cached
    override fun setCached(cached: List<MotorSportItem>) { this.cached = cached }

    override suspend fun getFeed(): List<MotorSportItem> {
        // A feed with zero articles leaves the list empty, so the next call fetches again.
        if (cachedItems.isNotEmpty()) {
            return cachedItems
        }

        // Suspends during the request; any exception propagates to the caller before anything is
        // stored.
        val channel = parser.getChannel(url)
        channelName = channel.title

        val articles = channel.articles
        cachedItems.addAll(
            articles
                .map { article ->
                    article.toMotorSportItem()
                })

        return cachedItems
    }
}
