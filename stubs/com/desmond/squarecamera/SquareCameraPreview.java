// Stand-in for com.desmond.squarecamera.SquareCameraPreview (the SquareCamera library, not served
// by any registry here): the SurfaceView that shows an android.hardware.Camera preview. It measures
// itself to the 3:4 shape of the preview sizes the selfie screen picks (4:3 turned upright in
// portrait), and a tap starts the camera's auto focus once the camera is ready to focus.
package com.desmond.squarecamera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class SquareCameraPreview extends SurfaceView {
    /** Short side over long side of the preview. */
    private static final double ASPECT_RATIO = 3.0 / 4.0;

    private Camera camera;
    private boolean isFocusReady;

    public SquareCameraPreview(Context context) {
        super(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (portrait) {
            // width : height = 3 : 4, fitted inside the space given
            if (width > height * ASPECT_RATIO) {
                width = (int) (height * ASPECT_RATIO + 0.5);
            } else {
                height = (int) (width / ASPECT_RATIO + 0.5);
            }
        } else {
            // height : width = 3 : 4
            if (height > width * ASPECT_RATIO) {
                height = (int) (width * ASPECT_RATIO + 0.5);
            } else {
                width = (int) (height / ASPECT_RATIO + 0.5);
            }
        }
        setMeasuredDimension(width, height);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    /** The camera whose preview this view shows; null when it is released. */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setIsFocusReady(boolean isFocusReady) {
        this.isFocusReady = isFocusReady;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isFocusReady && camera != null) {
                autoFocus();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void autoFocus() {
        try {
            camera.cancelAutoFocus();
            camera.autoFocus((success, focusedCamera) -> isFocusReady = true);
            // no new focus until this one ends (the callback comes later, on this thread)
            isFocusReady = false;
        } catch (RuntimeException e) {
            // the preview is not running: no focus now
        }
    }
}
