package com.dornevik.speedhive.utils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Get Bitmap from uri, with high res, resize and rotate check.
 */
fun Uri?.toBitmap(resolver: ContentResolver, maxSize: Int = 1024): Bitmap? {
    if (this == null) return null

    // Create a temporary file and copy the content of the Uri into it
    val tempFile = File.createTempFile("image_avatar_", ".tmp").apply {
        // Backs up the delete in the finally block below.
        deleteOnExit()
    }
    try {
        val inputStream = resolver.openInputStream(this)
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input?.copyTo(output)
            }
        }

        // Calculate the sample size to avoid loading a huge bitmap into memory
        val options = BitmapFactory.Options().apply {
            // Reads only the dimensions into options; no pixel memory is allocated on this pass.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(tempFile.absolutePath, options)

        var width: Int = options.outWidth
        var height: Int = options.outHeight
        var inSampleSize = 1
        if (height > maxSize || width > maxSize) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Doubles while both halves still reach maxSize. For example, 4000x3000 with maxSize 1024
            // stops at 2 and decodes 2000x1500.
            while (halfHeight / inSampleSize >= maxSize && halfWidth / inSampleSize >= maxSize) {
                inSampleSize *= 2
            }
        }

        // Decode bitmap with inSampleSize set
        options.apply {
            inJustDecodeBounds = false
            this.inSampleSize = inSampleSize
        }
        var bitmap = BitmapFactory.decodeFile(tempFile.absolutePath, options) ?: return null

        // Check if the bitmap requires rotation
        val exif = ExifInterface(tempFile.absolutePath)
        val rotation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )
        // Only these five orientation values change the bitmap; any other value keeps it as decoded.
        bitmap = when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap.rotateBitmap(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap.rotateBitmap(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap.rotateBitmap(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bitmap.flipBitmap(true, false)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bitmap.flipBitmap(false, true)
            else -> bitmap
        }

        // Resize the bitmap to match maxSize if necessary
        if (bitmap.width > maxSize || bitmap.height > maxSize) {
            // Longer side becomes maxSize with aspect kept. For example, 2000x1500 gives scale 0.512
            // and 1024x768.
            val scale: Float = maxSize.toFloat() / max(bitmap.width, bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        }

        return bitmap
    } finally {
        // Delete the temporary file
        tempFile.delete()
    }
}

// Rotate the bitmap
private fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

// Flip the bitmap
private fun Bitmap.flipBitmap(horizontal: Boolean, vertical: Boolean): Bitmap {
    val matrix = Matrix().apply { preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
