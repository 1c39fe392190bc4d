/*
 * Merges a taken photo with an overlay bitmap off the main thread and then shows the result in an
 * ImageView. The merge runs in doInBackground. Back on the UI thread, onPostExecute either saves
 * the merged image as JPEG to the given file and loads that file into the view with Glide, or sets
 * the bitmap directly when no file was given.
 */
package com.dornevik.speedhive.features.selfies.helpers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dornevik.speedhive.features.selfies.util.BitMapUtils;
import com.dornevik.speedhive.utils.KoinBridge;

import java.io.File;
import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
    /**
     * Held weakly so a pending task does not keep a discarded view alive; if the view has been
     * collected, the result is dropped.
     */
    private final WeakReference<ImageView> imageViewReference;
    private File resultFile;
    private Bitmap pictureTaken;
    private Bitmap selectedOverlay;

    public BitmapWorkerTask(ImageView imageView, Bitmap selectedOverlay, Bitmap pictureTaken, File resultFile) {
        imageViewReference = new WeakReference<>(imageView);

        this.selectedOverlay = selectedOverlay;
        this.resultFile = resultFile;
        this.pictureTaken = pictureTaken;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {

        return BitMapUtils.mergeBitmaps(pictureTaken, selectedOverlay);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                if (resultFile != null) {                           // Save the merged bitmap to a file
                    KoinBridge.INSTANCE.getStorage().saveImage(bitmap, Bitmap.CompressFormat.JPEG, resultFile);
                    Glide.with(imageView.getContext()).load(resultFile).into(imageView);
                } else {
                    imageView.setImageBitmap(bitmap);
                }

            }
        }
    }
}
