package com.dornevik.speedhive.features.main;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Contract for the main screen's view model. Actions arrive through the action flow, and
 * notification state through a StateFlow, which always holds a current value.
 */
public abstract class MainViewModel extends ViewModel {
    public static final int $stable = 8;

    public abstract Flow<MainActivityAction> getActionFlow();

    public abstract StateFlow<SpeedHiveMessage> getNotificationStateFlow();

    /**
     * Marks the specified [message] as read.
     */
    public abstract void markAsRead(String message);

    /**
     * Returns the [SpeedHiveMessage.Available.Dialog] with the given [key], if one exists.
     */
    public abstract SpeedHiveMessage.Available.Dialog getDialogByKey(String key);
}
