// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (the ImagePicker library, not served
// by any registry here). ImagePicker.with(fragment)...start(requestCode) takes a picture with the
// camera app or picks one from the gallery, keeps it as a file (re-encoded to fit compress(), when
// set), and hands the fragment onActivityResult(requestCode, resultCode, data) with data.getData()
// the file's Uri (file://). The work is done by an ImagePickerFragment added to the fragment's
// child fragments.
package com.github.dhaval2404.imagepicker;

import androidx.fragment.app.Fragment;

import java.io.File;

public class ImagePicker {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private int source = ImagePickerFragment.SOURCE_GALLERY;
        private long maxSizeKb;
        private File saveDir;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Take the picture with the camera. */
        public Builder cameraOnly() {
            source = ImagePickerFragment.SOURCE_CAMERA;
            return this;
        }

        /** Pick the picture from the gallery (the default). */
        public Builder galleryOnly() {
            source = ImagePickerFragment.SOURCE_GALLERY;
            return this;
        }

        /** The largest size of the resulting file, in KB. */
        public Builder compress(int maxSize) {
            maxSizeKb = maxSize;
            return this;
        }

        /** The folder that gets the resulting file. */
        public Builder saveDir(File file) {
            saveDir = file;
            return this;
        }

        public void start(int requestCode) {
            ImagePickerFragment picker = ImagePickerFragment.newInstance(
                    requestCode, source, maxSizeKb, saveDir != null ? saveDir.getAbsolutePath() : null);
            fragment.getChildFragmentManager().beginTransaction()
                    .add(picker, ImagePickerFragment.TAG + requestCode)
                    .commitNow();
        }
    }
}
