/*
 * A Glide bitmap transformation that first paints a mask drawable onto a cleared bitmap. It then
 * draws the source over the mask with SRC_IN, so the source's pixels survive only where the mask
 * has alpha. equals, hashCode and the disk cache key depend only on the mask id, so Glide treats
 * instances with the same mask as the same transformation.
 */
package com.dornevik.speedhive.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Cuts the image to the shape of a mask drawable: only the pixels where the mask is opaque are
 * kept (e.g. a round avatar).
 */
public class MaskTransformation extends BitmapTransformation {

    /**
     * Prefix of the cache key. Appending the mask id keeps the keys of different masks apart.
     */
    private static final String ID = "com.dornevik.speedhive.utils.glide.MaskTransformation.";

    private final Context context;
    @DrawableRes
    private final int maskId;

    public MaskTransformation(Context context, @DrawableRes int maskId) {
        // The application context outlives any activity, so holding it does not keep a passed
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.maskId = maskId;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source's own size rather than outWidth and outHeight.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        // A pooled bitmap may still hold old pixels, so it is cleared to transparent before the
        // mask is drawn.
        result.eraseColor(0);

        Canvas canvas = new Canvas(result);
        Drawable mask = ContextCompat.getDrawable(context, maskId);
        // Without a mask drawable the canvas stays transparent, and SRC_IN then leaves an empty
        // image.
        if (mask != null) {
            mask.setBounds(0, 0, width, height);
            mask.draw(canvas);
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(toTransform, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MaskTransformation && ((MaskTransformation) other).maskId == maskId;
    }

    @Override
    public int hashCode() {
        // Equal mask ids give equal hashes, which matches equals.
        return ID.hashCode() + maskId * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + maskId).getBytes(StandardCharsets.UTF_8));
    }
}
