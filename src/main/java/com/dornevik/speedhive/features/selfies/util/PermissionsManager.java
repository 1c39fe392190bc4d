/*
 * Chooses the runtime permissions to request and asks for them at most once per process. From API
 * 31 the Bluetooth scan and connect permissions are used, and before that fine and coarse
 * location. The same split drives the permission list, the message string resource and the
 * has-permissions check. Static flags remember that a request was made until
 * resetAskingForPermissions clears them.
 */
package com.dornevik.speedhive.features.selfies.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.CAMERA;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dornevik.speedhive.R;

public class PermissionsManager {
    /**
     * Shared by the location, Bluetooth and camera requests, so the result handler must tell them
     * apart by the permissions it receives.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 202;

    public static String[] locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    /**
     * The lint suppression is needed because these constants exist only from API 31;
     * getRequiredPermissions and requestLocationPermissions use them only when SDK_INT is at least
     * 31.
     */
    @SuppressLint("InlinedApi")
    public static String[] bluetoothPermissions = new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT};

    private static String[] cameraPermissions = new String[]{CAMERA};

    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 31)
            return bluetoothPermissions;

        return locationPermissions;
    }
		public static int getMissingPermissionString() {
			if (Build.VERSION.SDK_INT >= 31)
					return R.string.nearby_devices_permissions;

			return R.string.location_permissions;
		}

    private static boolean mHasAskedForLocationPermissions;

    private static boolean mHasAskedForCameraPermissions;

    public static boolean hasLocationPermissions(Context context) {
        // On API 31 and up this checks the Bluetooth pair instead of location, and both
        // permissions of the pair must be granted.
        if (Build.VERSION.SDK_INT >= 31) {
            return (ContextCompat.checkSelfPermission(context, BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED);
        }
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasCameraPermissions(Context context) {
        return (ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestLocationPermissions(Activity activity) {

        // The flag is set before the null check, so a call with a null activity still uses up the
        // single request until reset.
        if (!mHasAskedForLocationPermissions) {
            mHasAskedForLocationPermissions = true;
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, Build.VERSION.SDK_INT >= 31 ? bluetoothPermissions : locationPermissions,
                        PERMISSIONS_REQUEST_CODE);
            }
        }

    }

    public static void requestCameraPermissions(Activity activity) {

        if (!mHasAskedForCameraPermissions) {
            mHasAskedForCameraPermissions = true;
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, cameraPermissions,
                        PERMISSIONS_REQUEST_CODE);
            }
        }

    }

    public static void resetAskingForPermissions() {
        mHasAskedForLocationPermissions = false;
        mHasAskedForCameraPermissions = false;
    }
}
