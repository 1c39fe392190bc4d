/*
 * Contract for an RSS source: a settable channel name, an in-memory item cache, and a
 * suspend-style feed fetch.
 */
package com.dornevik.speedhive.features.rss;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RssClient {
    List<MotorSportItem> getCached();

    String getChannelName();

    Object getFeed(Continuation<? super List<MotorSportItem>> continuation);

    void setCached(List<MotorSportItem> cached);

    void setChannelName(String channelName);
}
