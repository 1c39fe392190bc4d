/*
 * Shows a license expiry notification for one chip id and warning period.
 */
package com.dornevik.speedhive.helpers;

import com.dornevik.speedhive.services.notifications.LicenseExpirationNotification;

public interface ExpiryNotificationDisplayer {
	void showExpiryNotification(int chipId, LicenseExpirationNotification.WarningPeriod warningPeriod);
}
