/*
 * Abstract view model that exposes screen state as a StateFlow and looks up one feed item by id.
 */
package com.dornevik.speedhive.features.rss;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlow;

public abstract class RssFeedViewModel extends ViewModel {
    public static final int $stable = 8;

    public abstract MotorSportItem getItemById(String itemId);

    public abstract StateFlow getScreenStateFlow();
}
