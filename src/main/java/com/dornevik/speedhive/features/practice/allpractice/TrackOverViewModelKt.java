/*
 * Holds a private page size of 50 items.
 */
package com.dornevik.speedhive.features.practice.allpractice;

public final class TrackOverViewModelKt {
    private static final int ITEMS_PER_PAGE_50 = 50;
}
