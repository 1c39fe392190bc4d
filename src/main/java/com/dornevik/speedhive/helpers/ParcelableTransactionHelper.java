/*
 * Stores and fetches Parcelable data keyed by a transaction id string.
 */
package com.dornevik.speedhive.helpers;

import android.os.Parcelable;

public interface ParcelableTransactionHelper {
    <T extends Parcelable> T getParcelable(String transactionId);

    void putParcelable(String transactionId, Parcelable data);
}
