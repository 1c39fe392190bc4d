/*
 * Holds a user's avatar as a Base64 image string plus a user id, and turns it into a Bitmap
 * clipped to a mask drawable. The public getMaskedAvatar passes the default mask to the private
 * overload, which decodes the string and applies Glide's MaskTransformation, falling back to a
 * helmet placeholder image when there is nothing to decode or decoding fails.
 */
package com.dornevik.speedhive.models.products.accounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.glide.MaskTransformation;

import java.io.Serializable;

public class AccountAvatar implements Serializable {
    public String image;
    public String userId;

    public Bitmap getMaskedAvatar(Context context) {
        return getMaskedAvatar(context, R.drawable.avatar_mask);
    }

    private Bitmap getMaskedAvatar(Context context, int masRes) {
        // Without a context no resources can be loaded, so a 1x1 alpha-only bitmap is returned
        // instead of null.
        if (context == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
        // A zero mask id or an empty image string skips decoding and returns the placeholder
        // drawable.
        if (masRes == 0 || StringUtils.isEmpty(this.image)) {
            return  BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_helmet);
        }
        try {
            BitmapPool pool = Glide.get(context).getBitmapPool();
            byte[] decodedString = Base64.decode(this.image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            MaskTransformation transformation = new MaskTransformation(context, masRes);
            // Wrapping the decoded bitmap in a BitmapResource backed by Glide's pool lets the
            // transformation run outside a normal Glide load; SIZE_ORIGINAL keeps the bitmap's own
            // dimensions.
            BitmapResource bitmapResource = new BitmapResource(decodedByte, pool);
            Resource<Bitmap> transform = transformation.transform(context, bitmapResource, Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL);
            return transform.get();
        } catch (Exception e) {
            // Any exception here, such as malformed Base64, is logged and answered with the
            // placeholder instead of being thrown to the caller.
            Log.e(AccountAvatar.this.getClass().getName(), "AccountAvatar error: " + e.getMessage());
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_helmet);
        }
    }
}
