/*
 * Holds the Origin header name and lets callers write config[imageType] in place of
 * getImageUrl(imageType).
 */
package com.dornevik.speedhive.helpers

internal const val HEADER_ORIGIN = "Origin"

inline operator fun SpeedhiveConfig.get(imageType: ImageType) = getImageUrl(imageType)
