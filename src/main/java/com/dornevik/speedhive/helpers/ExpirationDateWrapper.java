/*
 * Abstracts expiry logic: the subscription expiry for a sync date, and a date check combining a
 * discovered device, chip products, sync date and sync state.
 */
package com.dornevik.speedhive.helpers;

import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice;

import java.util.Date;

public interface ExpirationDateWrapper {
	ExpirationDateHelper.ExpirationDate getSubscriptionExpirationDate(Date syncDate);
	DateCheckResult checkDates(DiscoveredDevice discoveredDevice, ChipProductsModel chip, Date syncDate, Boolean isSynchronized);
}
