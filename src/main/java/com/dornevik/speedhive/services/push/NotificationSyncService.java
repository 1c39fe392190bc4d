/*
 * Declares one method, launchTokenSync, which takes no arguments and returns nothing.
 */
package com.dornevik.speedhive.services.push;

public interface NotificationSyncService {
    void launchTokenSync();
}
