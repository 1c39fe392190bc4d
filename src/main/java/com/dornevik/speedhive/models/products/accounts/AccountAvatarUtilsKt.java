/*
 * Prepares an avatar from an image file: it decodes the file at the Uri's path, rotates the bitmap
 * through BitMapUtils using that path, and compresses the result to a string stored in a new
 * AccountAvatar. The returned Pair holds the rotated bitmap first and the avatar second.
 */
package com.dornevik.speedhive.models.products.accounts;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dornevik.speedhive.features.selfies.util.BitMapUtils;
import com.dornevik.speedhive.utils.ui.ImageUtils;

import java.io.File;
import java.io.IOException;

import kotlin.Pair;

import timber.log.Timber;

public final class AccountAvatarUtilsKt {
   public static final Pair createPayload(Uri uri) throws IOException {
      if (uri == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      Timber.Forest.d("uri is " + uri, new Object[0]);

      // Only the Uri's path is used, and it is opened as a local File.
      String filePath = uri.getPath();
      if (filePath == null) {
         throw new IllegalArgumentException("Required value was null.");
      }
      File file = new File(filePath);
      // 1200 is the size argument handed to ImageUtils.decodeFile, and 50 below is the quality
      // handed to compressToString.
      int imageSize = 1200;
      Bitmap bitmap = ImageUtils.decodeFile(file, imageSize);
      Bitmap rotatedBitmap = BitMapUtils.getRotatedBitmap(bitmap, file.getAbsolutePath());
      AccountAvatar accountAvatar = new AccountAvatar();
      int quality = 50;
      accountAvatar.image = ImageUtils.compressToString(rotatedBitmap, quality);
      return new Pair(rotatedBitmap, accountAvatar);
   }
}
