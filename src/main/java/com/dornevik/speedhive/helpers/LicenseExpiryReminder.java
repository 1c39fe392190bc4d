package com.dornevik.speedhive.helpers;

import com.dornevik.speedhive.models.products.chips.ChipProductsModel;

import java.util.List;

/**
 * Interface to abstract away scheduling of push notifications
 * about expiring licenses.
 */
public interface LicenseExpiryReminder {
    void scheduleAll(List<ChipProductsModel> chips);
    /**
     * Cancels the reminders for one chip only; cancelAll clears them for every chip.
     */
    void cancelForChip(int chipId);
    void cancelAll();
}
