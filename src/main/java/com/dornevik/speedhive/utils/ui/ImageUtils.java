package com.dornevik.speedhive.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Converts a base64 string to a bitmap. Anything up to and including the first comma
     * (such as a data URI prefix) is skipped.
     */
    public static Bitmap convert(final String input) throws IllegalArgumentException {
        // With no comma, indexOf returns -1, so substring(0) keeps the whole string. For
        // "data:image/png;base64,<payload>", only the payload remains.
        int dataStartIndex = input.indexOf(",");
        final String data = input.substring(dataStartIndex + 1);

        // Base64.decode throws IllegalArgumentException on bad padding. BitmapFactory returns null
        // when the bytes are not an image.
        final byte[] decodedBytes = Base64.decode(data, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Converts a bitmap to a base64 string
     */
    public static String convert(final Bitmap bitmap) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Compress a bitmap to a base64
     *
     * @param bitmap    The bitmap
     * @param quality   Quality reduction is 0-100. Where 0 means maximum compression, and 100 means no compression
     * @return          Returns a base64 string
     */
    public static String compressToString(final Bitmap bitmap, final int quality) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Decode an image file, calculate a desired inSampleSize and return a Bitmap.
     *
     * @param fileImage The image file
     * @param imageMaxSize The max allowed size, if the original size is > the max it will scale down to the max
     * @return The scaled (if size > imageMaxSize) bitmap
     */
    public static Bitmap decodeFile(final File fileImage, final int imageMaxSize) throws IOException {

        // Decode image size
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // This pass reads only the dimensions and allocates no pixels. That is why the file is
        // opened twice: once for bounds, once for the bitmap.
        opt.inJustDecodeBounds = true;
        FileInputStream fis1 = new FileInputStream(fileImage);
        BitmapFactory.decodeStream(fis1, null, opt);
        fis1.close();

        // Calculate ratio
        int scale = 1;
        if (opt.outHeight > imageMaxSize || opt.outWidth > imageMaxSize) {
            // Picks the smallest power of two that brings the longest side to imageMaxSize or
            // below. For 3000 px with max 1000: log(1/3)/log(0.5) ≈ 1.58, ceil gives 2, so scale
            // is 4 and the result is 750 px. For 2000 px the log gives exactly 1, so scale is 2
            // and the result is 1000 px.
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(imageMaxSize / (double) Math.max(opt.outHeight, opt.outWidth)) / Math.log(0.5)));
        }

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options opt2 = new BitmapFactory.Options();
        opt2.inSampleSize = scale;
        FileInputStream fis2 = new FileInputStream(fileImage);
        Bitmap bitmap = BitmapFactory.decodeStream(fis2, null, opt2);
        fis2.close();

        return bitmap;
    }

    /**
     * Scale down an image (bitmap)
     * Options.inSampleSize only gives a limited positive power of two. By hand, scaling down to the exact size is possible.
     * This scales an "already in memory" bitmap.
     *
     * @param realImage Bitmap
     * @param maxImageSize Max width or height
     * @return The scaled bitmap
     */
    public static Bitmap scaleDown(final Bitmap realImage, final float maxImageSize) {
        if (realImage == null) {
            return null;
        }

        // The smaller ratio makes both sides fit. 4000x3000 at max 1000 gives min(0.25, 0.33) =
        // 0.25, so the result is 1000x750.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        // A ratio of 1 or more returns the same instance, not a copy.
        if (ratio < 1) {
            int width = Math.round(ratio * realImage.getWidth());
            int height = Math.round(ratio * realImage.getHeight());
            return Bitmap.createScaledBitmap(realImage, width, height, true);
        }
        // no need to resize an image that is smaller than the maxImageSize
        return realImage;
    }
}
