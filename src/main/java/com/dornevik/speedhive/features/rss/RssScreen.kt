/*
 * Picks a screen from the route text before the first slash; null or unknown routes give Feed.
 */
package com.dornevik.speedhive.features.rss

enum class RssScreen {
    Feed,
    Details,
    WebArticle;

    companion object {
        fun fromRoute(route: String?): RssScreen = when (route?.substringBefore("/")) {
            "Details" -> Details
            "WebArticle" -> WebArticle
            else -> Feed
        }
    }
}
