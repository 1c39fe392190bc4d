/*
 * Kinds of search hit; SearchResult.getType maps its integer code onto these.
 */
package com.dornevik.speedhive.models.eventresults.search;

public enum SearchResultType {

    /**
     * Events.
     */
    EVENT,

    /**
     * Racers.
     */
    RACER,

    /**
     * Profiles.
     */
    PROFILE
}
