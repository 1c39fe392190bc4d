/*
 * One public constant, MAX_ITEMS_TO_SHOW, with the value 3.
 */
package com.dornevik.speedhive.features.home;

public final class HomeViewModelKt {
    public static final int MAX_ITEMS_TO_SHOW = 3;
}
