/*
 * Holds the feed address for the motorsport all-news RSS listing.
 */
package com.dornevik.speedhive.features.rss;

public final class RssClientKt {
    public static final String URL_ALL_NEWS = "https://www.motorsport.com/rss/all/news/";
}
