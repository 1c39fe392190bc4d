package com.dornevik.speedhive.features.live.classification.tracking

import android.content.Context

import androidx.collection.LruCache

import com.google.android.gms.maps.model.BitmapDescriptor
import com.dornevik.speedhive.models.livetiming.Result.MarkerOptions

/**
 * Marker icon factory with caching
 */
class MarkerIconCache {
    /**
     * Capacity counts entries, not bytes. Past 150 keys, the least recently used icon is dropped.
     */
    private val cache = LruCache<String, BitmapDescriptor>(150)

    /**
     * Gets or creates a cached marker icon
     * @param colorVariant Variant part of the cache key
     */
    fun getOrCreate(
        context: Context,
        numberShort: String,
        markerType: MarkerOptions,
        colorVariant: String = "default",
    ): BitmapDescriptor {
        // Create unique cache key including color variant
        val cacheKey = "${numberShort}_${markerType.name}_${colorVariant}"

        // A miss builds and stores the icon, so later calls with an equal key reuse that
        // descriptor.
        return cache.get(cacheKey) ?: run {
            val icon = createCustomMarkerIcon(context, numberShort, markerType)
            cache.put(cacheKey, icon)
            icon
        }
    }

    /**
     * Clears the marker icon cache
     */
    fun clear() {
        cache.evictAll()
    }

    /**
     * Gets the current cache size for debugging
     */
    fun size(): Int = cache.size()
}
