/*
 * Appends the chip's chipImgIdentifier to the thumbnail or full-size image base from the app
 * config. A null model gives a null URL.
 */
package com.dornevik.speedhive.models.products

import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.utils.KoinBridge

fun ChipDisplayDataModel?.imageThumbnailUrl(): String? =
    this?.let { KoinBridge.speedhiveConfig[ImageType.ProductThumbnail] + it.chipImgIdentifier }

fun ChipDisplayDataModel?.imageFullSizeUrl(): String? =
    this?.let { KoinBridge.speedhiveConfig[ImageType.ProductFullSize] + it.chipImgIdentifier }
