/*
 * Bitmap helpers for the selfie flow: a reduced-size decode, EXIF-based rotation, drawable
 * conversion and cropping a photo under an overlay. Both decode methods read in two passes, bounds
 * first and then pixels, and share calculateInSampleSize for the reduction. Some methods can
 * return one of their inputs, so callers must not recycle an input that may come back as the
 * result.
 */
package com.dornevik.speedhive.features.selfies.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class BitMapUtils {

    /**
     * The photo's centre, cropped to the overlay's shape as the confirm screen shows it, scaled to the
     * overlay's size with the overlay drawn on top of it, so the result has the overlay's width and height.
     */
    public static Bitmap mergeBitmaps(Bitmap picture, Bitmap overlay) {
        if (picture == null || overlay == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // This keeps the overlay's aspect ratio. A 4000x3000 picture under a 1080x1350 overlay
        // gives width min(4000, 2400) = 2400, height 3000, left 800 and top 0, so the centred
        // 2400x3000 strip is scaled to 1080x1350.
        int width = Math.min(picture.getWidth(), picture.getHeight() * overlay.getWidth() / overlay.getHeight());
        int height = width * overlay.getHeight() / overlay.getWidth();
        int left = (picture.getWidth() - width) / 2;
        int top = (picture.getHeight() - height) / 2;
        canvas.drawBitmap(picture, new Rect(left, top, left + width, top + height),
                new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), null);
        canvas.drawBitmap(overlay, 0f, 0f, null);
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable backed by a bitmap returns that same bitmap, not a copy, so the result is
        // shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which is clamped to 1 so that
        // createBitmap gets a valid size. The drawable's bounds stay set to the bitmap size
        // afterwards.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes the JPEG bytes at the largest power-of-two reduction that still covers the requested
     * size.
     */
    public static Bitmap decodeSampledBitmapFromByte(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        // inJustDecodeBounds has to be reset before the second pass, or that pass would also
        // return no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * The bitmap turned upright as the file's EXIF orientation says; the bitmap itself when the file
     * has no rotation or can't be read.
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, String path) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            Timber.w(e);
        }
        // Flip and transpose orientations and an unreadable file leave degrees at 0, so the input
        // comes back unchanged, and a null bitmap comes back as null.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With filter set to true the rotated pixels are smoothed, and the original bitmap stays
        // the caller's to release.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // The factor doubles while half of each side, divided by it, still reaches the request.
        // For 4000x3000 with 1000x750 it goes 2, then 4, and stops because 1500/4 = 375 < 750, so
        // the image decodes at 1000x750. Non-positive requests keep the factor at 1.
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
