/*
 * Image file helpers: naming a new cache JPEG, decoding a file into a bitmap, and resolving a
 * content or document URI to a filesystem path through MediaStore's DATA column.
 */
package com.dornevik.speedhive.features.selfies.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.dornevik.speedhive.utils.KoinBridge;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
	/**
	 * Creates a cache picture file with date and time in file name
	 *
	 * @return File reference
	 */
	public static File generatePicturesFile() {
		// Uses the default locale and time zone with one-second resolution, so two calls within
		// the same second yield the same file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String datetime = sdf.format(new Date());
		String filename = String.format("%s.jpg", datetime);
		return KoinBridge.INSTANCE.getStorage().createCacheFile(filename, "images");
	}

	public static Bitmap fileToBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Default options decode at full size; the result is null when the file cannot be decoded.
		Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

		return saved;
	}

	private static String getPathForPreV19(Context context, Uri contentUri) {
		String path = null;
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);

		// Returns null when the query gives no cursor or no rows; getColumnIndexOrThrow throws if
		// the provider lacks the DATA column.
		if (cursor != null && cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);
		}
		if (cursor != null) {
			cursor.close();
		}

		return path;
	}

	@Deprecated
	static private String getPathForV19AndUp(Context context, Uri uri) {
		// Unlike the pre-19 variant, a missing row yields an empty string rather than null.
		String filePath = "";
		String docId = DocumentsContract.getDocumentId(uri);
		// A document id such as "image:42" gives id "42", which is matched against _ID in external
		// images; an id without a colon makes split[1] throw.
		String[] split = docId.split(":");
		String id = split[1];

		String selection = MediaStore.Images.Media._ID + "=?";
		String[] selectionArgs = {id};
		String[] filePathColumn = {MediaStore.Images.Media.DATA};

		Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(mediaUri, filePathColumn, selection, selectionArgs, null);
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

			if (cursor.moveToFirst())
				filePath = cursor.getString(columnIndex);

			cursor.close();
		}

		return filePath;

	}
}
