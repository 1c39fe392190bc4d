/*
 * Converts bitmaps to and from Base64 text and reduces image size, either while decoding a file or
 * after loading.
 */
package com.dornevik.speedhive.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Everything up to the first comma is dropped, so a prefix like "data:image/png;base64," is
     * skipped; with no comma, indexOf gives -1 and the whole string is decoded. BitmapFactory
     * returns null when the bytes are not an image.
     */
    public static Bitmap convert(String base64Str) throws IllegalArgumentException {
        byte[] decodedBytes = android.util.Base64.decode(
                base64Str.substring(base64Str.indexOf(",") + 1), android.util.Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * PNG is lossless, so quality 100 does not change the output; DEFAULT flags insert line breaks
     * in the Base64 text.
     */
    public static String convert(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        byte[] byteArray = outputStream.toByteArray();
        return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT);
    }

    /**
     * percent is the JPEG quality from 0 to 100.
     */
    public static String compressToString(Bitmap bitmap, int percent) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, percent, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT);
    }


    /* read file into bitmap using Options, reduce the memory consumption */
    public static Bitmap decodeFile(File f, int MAX_IMAGE_DIMENSION) throws IOException {
        Bitmap b;

        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the dimensions without allocating pixels; the stream is
        // consumed, so the file is opened again for the real decode.
        o.inJustDecodeBounds = true;

        FileInputStream fis = new FileInputStream(f);
        BitmapFactory.decodeStream(fis, null, o);
        fis.close();

        int scale = 1;
        // scale is the smallest power of two that brings the longer side to the limit or below:
        // 4000 px with a limit of 1024 gives log(0.256)/log(0.5) ≈ 1.97, ceil 2, scale 4, decoding
        // 1000 px.
        if (o.outHeight > MAX_IMAGE_DIMENSION || o.outWidth > MAX_IMAGE_DIMENSION) {
            scale = (int) Math.pow(2, (int) Math.ceil(Math.log(MAX_IMAGE_DIMENSION /
                    (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;

        fis = new FileInputStream(f);
        b = BitmapFactory.decodeStream(fis, null, o2);
        fis.close();
        return b;
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize) {
        if (realImage == null) return null;

        // The smaller ratio keeps the aspect ratio and fits both sides: 2000x1000 with limit 500
        // gives 0.25 and yields 500x250. Images already within the limit are returned as the same
        // object.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());

        if (ratio < 1) {
            int width = Math.round(ratio * realImage.getWidth());
            int height = Math.round(ratio * realImage.getHeight());

            return Bitmap.createScaledBitmap(realImage, width, height, true);
        }

        return realImage;
    }

}
