package com.dornevik.speedhive.features.selfies.interfaces;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Follows the device orientation while the selfie camera is shown, rounded to 0, 90, 180 or 270
 * degrees. The camera fragment remembers the value at shutter time and rotates the photo by it.
 */
public class CameraOrientationListener extends OrientationEventListener {

    private int mCurrentNormalizedOrientation;
    private int mRememberedNormalOrientation;

    public CameraOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            mCurrentNormalizedOrientation = normalize(orientation);
        }
    }

    /**
     * Rounds to the nearest quarter turn: 315..44 gives 0, 45..134 gives 90, 135..224 gives 180 and
     * 225..314 gives 270.
     */
    private int normalize(int degrees) {
        if (degrees >= 315 || degrees < 45) {
            return 0;
        }
        if (degrees < 135) {
            return 90;
        }
        if (degrees < 225) {
            return 180;
        }
        return 270;
    }

    public void rememberOrientation() {
        mRememberedNormalOrientation = mCurrentNormalizedOrientation;
    }

    public int getRememberedNormalOrientation() {
        return mRememberedNormalOrientation;
    }
}
