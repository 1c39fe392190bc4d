/*
 * Builds map marker bitmaps for live tracking: a start/finish icon and competitor pins whose
 * background depends on marker type, with the short car number drawn centred in bold black text.
 * Both builders draw a drawable onto a new ARGB canvas sized in density-independent pixels, and
 * return the default map marker if anything throws. The extension functions convert dp and sp
 * sizes through the display metrics.
 */
package com.dornevik.speedhive.features.live.classification.tracking

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.livetiming.Result.MarkerOptions

import timber.log.Timber

fun createStartFinishIcon(context: Context): BitmapDescriptor {
    return try {
        val width = 20.dpToPx(context)
        val height = 20.dpToPx(context)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Load existing start marker resource
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_start_loop)
        // If the drawable cannot be loaded, the bitmap stays transparent but is still returned.
        drawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }

        BitmapDescriptorFactory.fromBitmap(bitmap)
    } catch (t: Throwable) {
        Timber.e(t)
        BitmapDescriptorFactory.defaultMarker()
    }
}

/**
 * Creates a custom marker bitmap with the competitor's car number
 */
fun createCustomMarkerIcon(
    context: Context,
    numberShort: String,
    markerType: MarkerOptions,
): BitmapDescriptor {
    return try {
        // Create bitmap with appropriate size
        val width = 30.dpToPx(context)
        val height = 30.dpToPx(context)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Draw marker background based on type
        val drawable = ContextCompat.getDrawable(context, getMarkerDrawableRes(markerType))

        drawable?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }

        // Draw number text
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = 12.spToPx(context)
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        // Center the text
        val textBounds = Rect()
        paint.getTextBounds(numberShort, 0, numberShort.length, textBounds)
        val x = width / 2f
        // drawText puts the baseline at y, so adding half the text height moves the glyphs down to
        // the vertical middle; at 3x density a 90px bitmap with 24px-tall text gives y = 45 + 12 =
        // 57.
        val y = (height / 2f) + (textBounds.height() / 2f)

        canvas.drawText(numberShort, x, y, paint)

        BitmapDescriptorFactory.fromBitmap(bitmap)
    } catch (t: Throwable) {
        Timber.e(t)
        BitmapDescriptorFactory.defaultMarker()
    }
}

/**
 * toInt drops the fraction, so 30dp at density 2.625 gives 78.75, which becomes 78px.
 */
private fun Int.dpToPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

private fun Int.spToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

/**
 * Maps marker options to the appropriate drawable resource
 */
fun getMarkerDrawableRes(markerType: MarkerOptions): Int {
    // The when has no else branch, so any new MarkerOptions value stops compilation until it is
    // mapped to a drawable here.
    return when (markerType) {
        MarkerOptions.POS_1 -> R.drawable.ic_map_pin_leader // Leader marker
        MarkerOptions.REFERENCE_BEST -> R.drawable.ic_map_pin_reference_best // Reference marker
        MarkerOptions.FAVORITE -> R.drawable.ic_map_pin_favorite // Favorite competitor marker
        MarkerOptions.NORMAL -> R.drawable.ic_map_pin // Standard competitor marker
    }
}
