// Part of the stand-in for the ImagePicker library (see ImagePicker): a fragment without a view,
// added to the caller fragment's child fragments, that asks for the camera permission where the app
// declares it, starts the camera or gallery, turns the picture into a file in the save folder and
// passes the result to the caller fragment's onActivityResult, then removes itself. The camera
// writes to a file of the app's FileProvider ("<package>.provider", cache folder "images/").
package com.github.dhaval2404.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ImagePickerFragment extends Fragment {
    static final String TAG = "image_picker:";
    static final int SOURCE_CAMERA = 1;
    static final int SOURCE_GALLERY = 2;

    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_MAX_SIZE_KB = "maxSizeKb";
    private static final String ARG_SAVE_DIR = "saveDir";
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    launchCamera();
                } else {
                    finish(Activity.RESULT_CANCELED, null);
                }
            });

    private final ActivityResultLauncher<Intent> pictureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicture);

    static ImagePickerFragment newInstance(int requestCode, int source, long maxSizeKb, String saveDir) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_SOURCE, source);
        args.putLong(ARG_MAX_SIZE_KB, maxSizeKb);
        args.putString(ARG_SAVE_DIR, saveDir);
        ImagePickerFragment fragment = new ImagePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // recreated while the camera or gallery was open: its result comes to the launchers
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path != null ? new File(path) : null;
            return;
        }
        if (requireArguments().getInt(ARG_SOURCE) == SOURCE_CAMERA) {
            if (declaresPermission(Manifest.permission.CAMERA)
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // an app that declares CAMERA may only start the camera app once it is granted
                permissionLauncher.launch(Manifest.permission.CAMERA);
            } else {
                launchCamera();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            launch(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void launchCamera() {
        Context context = requireContext();
        try {
            File dir = new File(context.getCacheDir(), "images");
            dir.mkdirs();
            cameraFile = File.createTempFile("camera_", ".jpg", dir);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            launch(intent);
        } catch (IOException | IllegalArgumentException e) {
            finish(Activity.RESULT_CANCELED, null);
        }
    }

    private void launch(Intent intent) {
        try {
            pictureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            finish(Activity.RESULT_CANCELED, null);
        }
    }

    private void onPicture(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            deleteCameraFile();
            finish(result.getResultCode(), null);
            return;
        }
        try {
            File source;
            if (requireArguments().getInt(ARG_SOURCE) == SOURCE_CAMERA) {
                source = cameraFile;
            } else {
                Uri picked = result.getData() != null ? result.getData().getData() : null;
                if (picked == null) {
                    finish(Activity.RESULT_CANCELED, null);
                    return;
                }
                source = File.createTempFile("gallery_", ".img", requireContext().getCacheDir());
                try (InputStream in = requireContext().getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(source)) {
                    if (in == null) throw new IOException("Can't read " + picked);
                    copy(in, out);
                }
            }
            File output = new File(saveDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            writeWithinSize(source, output, requireArguments().getLong(ARG_MAX_SIZE_KB) * 1024);
            if (!source.delete()) source.deleteOnExit();
            cameraFile = null;
            finish(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(output)));
        } catch (IOException | RuntimeException e) {
            deleteCameraFile();
            finish(Activity.RESULT_CANCELED, null);
        }
    }

    private File saveDir() {
        String path = requireArguments().getString(ARG_SAVE_DIR);
        File dir;
        if (path != null) {
            dir = new File(path);
        } else {
            dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (dir == null) dir = requireContext().getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Copies source to output when it fits maxBytes (or maxBytes is 0); else re-encodes it as JPEG,
     * lowering the quality and then the size until it fits, and keeps its EXIF orientation.
     */
    private static void writeWithinSize(File source, File output, long maxBytes) throws IOException {
        if (maxBytes <= 0 || source.length() <= maxBytes) {
            try (InputStream in = new java.io.FileInputStream(source);
                 OutputStream out = new FileOutputStream(output)) {
                copy(in, out);
            }
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) throw new IOException("Not an image: " + source);
        int quality = 90;
        while (true) {
            try (OutputStream out = new FileOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (output.length() <= maxBytes) break;
            if (quality > 50) {
                quality -= 10;
            } else {
                int width = Math.max(1, bitmap.getWidth() * 4 / 5);
                int height = Math.max(1, bitmap.getHeight() * 4 / 5);
                if (width == bitmap.getWidth() && height == bitmap.getHeight()) break;
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, width, height, true);
                bitmap.recycle();
                bitmap = smaller;
            }
        }
        bitmap.recycle();
        String orientation = new ExifInterface(source.getAbsolutePath()).getAttribute(ExifInterface.TAG_ORIENTATION);
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(output.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }

    private boolean declaresPermission(String permission) {
        try {
            PackageInfo info = requireContext().getPackageManager().getPackageInfo(
                    requireContext().getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void deleteCameraFile() {
        if (cameraFile != null) {
            cameraFile.delete();
            cameraFile = null;
        }
    }

    /** Hands the result to the caller fragment and leaves it. */
    private void finish(int resultCode, @Nullable Intent data) {
        Fragment caller = getParentFragment();
        int requestCode = requireArguments().getInt(ARG_REQUEST_CODE);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (caller != null) {
            caller.onActivityResult(requestCode, resultCode, data);
        }
    }
}
