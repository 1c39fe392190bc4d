/*
 * Process-wide holder for one selfie session's values: the captured file, overlay bitmap and
 * index, camera id, image parameters, time, flash, view type, overlay name and source. The
 * instance is created lazily through the holder-class idiom: the first getInstance call loads
 * LazyHolder, whose static initialisation runs once under JVM class-loading rules. Fields are
 * plain and unsynchronised, and they keep their values until overwritten. SelfieShareFragment
 * writes them in newInstance and reads them back in onCreateView.
 */
package com.dornevik.speedhive.features.selfies;

import android.graphics.Bitmap;

import com.desmond.squarecamera.ImageParameters;

import java.io.File;

public class SelfieDataManager {

    private File pictureTaken;
    private Bitmap selectedOverlay;
    private int selectedOverlayIndex;
    private int cameraId;
    private ImageParameters imageParameters;
    private long time;
    private String cameraFlash;
    private int viewType;
    /**
     * Empty defaults keep the analytics calls that read overlayName and selfieSource from getting
     * null before a setter runs.
     */
    private String overlayName = "";
    private String selfieSource = "";

    /**
     * Private, so getInstance is the only way to reach the shared instance.
     */
    private SelfieDataManager() {
    }

    public static SelfieDataManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public File getPictureTaken() {
        return pictureTaken;
    }

    public void setPictureTaken(File pictureTaken) {
        this.pictureTaken = pictureTaken;
    }

    public Bitmap getSelectedOverlay() {
        return selectedOverlay;
    }

    public void setSelectedOverlay(Bitmap selectedOverlay) {
        this.selectedOverlay = selectedOverlay;
    }

    public int getSelectedOverlayIndex() {
        return selectedOverlayIndex;
    }

    public void setSelectedOverlayIndex(int selectedOverlayIndex) {
        this.selectedOverlayIndex = selectedOverlayIndex;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public ImageParameters getImageParameters() {
        return imageParameters;
    }

    public void setImageParameters(ImageParameters imageParameters) {
        this.imageParameters = imageParameters;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCameraFlash() {
        return cameraFlash;
    }

    public void setCameraFlash(String cameraFlash) {
        this.cameraFlash = cameraFlash;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getOverlayName() {
        return overlayName;
    }

    public void setOverlayName(String overlayName) {
        this.overlayName = overlayName;
    }

    public String getSelfieSource() {
        return selfieSource;
    }

    public void setSelfieSource(String selfieSource) {
        this.selfieSource = selfieSource;
    }

    /**
     * Not loaded until getInstance first touches it, which defers creating the instance until
     * then.
     */
    private static class LazyHolder {
        static final SelfieDataManager INSTANCE = new SelfieDataManager();
    }
}
