/*
 * Keeps Parcelables in memory, keyed by string, so one caller can put a value and another can
 * fetch it with the same key.
 */
package com.dornevik.speedhive.helpers

import android.os.Parcelable

class ParcelableTransactionHelperImpl: ParcelableTransactionHelper {
    private val data = mutableMapOf<String, Parcelable?>()


    override fun putParcelable(key: String, parcelable: Parcelable?) {
        data[key] = parcelable
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable> getParcelable(key: String): T? {
        // A missing key and a stored null both return null. Putting a value under an existing key
        // replaces the earlier one.
        val any = data[key]
        // return the stored value only if it is a Parcelable
        return if (any is Parcelable) {
            any as T
        } else {
            null
        }
    }

}
