/*
 * Wraps one shared RxBleClient for the rest of the app. init must run with a Context before
 * scanBleDevices or getBleDevice, because both dereference the client that init creates. Scans are
 * subscribed on a new thread and deliver results on the Android main thread. A scan error is
 * logged by reason when it is a BleScanException, and it still reaches the subscriber. In debug
 * builds, init also sends library logging to the analytics logger.
 */
package com.dornevik.speedhive.services.bluetooth;

import android.content.Context;
import android.util.Log;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.BuildConfiguration;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BluetoothService {

    // Lazily initialised, thread-safe singleton (holder idiom)
    private static class LazyHolder {
        static final BluetoothService INSTANCE = new BluetoothService();
    }

    public static BluetoothService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Stays null until init runs, so calls made before init throw a NullPointerException.
     */
    private RxBleClient rxBleClient;

    private BluetoothService() {
    }

    public void init(Context context) {
        rxBleClient = RxBleClient.create(context);

        // RxBleClient.updateLogOptions is static, so these options apply to the whole library, not
        // just this client.
        if (BuildConfiguration.DEBUG) {
            LogOptions.Builder builder = new LogOptions.Builder();
            builder.setLogLevel(2);
            builder.setMacAddressLogSetting(2);
            builder.setUuidsLogSetting(2);
            builder.setShouldLogScannedPeripherals(true);
            // The level argument is ignored. Each line goes to analytics under one fixed tag,
            // prefixed with the library's own tag.
            builder.setLogger((level, tag, msg) -> AnalyticsManager.getInstance().log("TR2-BT-BS", tag + ": " + msg));

            RxBleClient.updateLogOptions(builder.build());
        }
    }

    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings,
                                                 ScanFilter... scanFilters) {
        // doOnError only observes the error. The error still terminates the returned stream and
        // reaches the caller's error handler.
        return rxBleClient.scanBleDevices(scanSettings, scanFilters)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onScanFailure);
    }

    /**
     * Creates or looks up a device handle for the given MAC from the client that init created.
     */
    public RxBleDevice getBleDevice(String mac) {
        return rxBleClient.getBleDevice(mac);
    }

    /**
     * Only BleScanException errors get a reason-specific log line. Any other throwable produces no
     * log here.
     */
    private void onScanFailure(Throwable throwable) {
        String message = "onScanFailure.onError: " + throwable.getMessage();
        if (throwable instanceof BleScanException) {
            handleBleScanException((BleScanException) throwable);
        }
    }

    private void handleBleScanException(BleScanException bleScanException) {
        // Each known reason code maps to exactly one error log line. Codes not listed fall through
        // to the generic message in the default branch.
        switch (bleScanException.getReason()) {
            case BleScanException.BLUETOOTH_NOT_AVAILABLE:
                Log.e(getClass().getName(), "Bluetooth is not available");
                break;
            case BleScanException.BLUETOOTH_DISABLED:
                Log.e(getClass().getName(), "Enable bluetooth and try again");
                break;
            case BleScanException.LOCATION_PERMISSION_MISSING:
                Log.e(getClass().getName(), "On Android 6.0 location permission is required. Implement Runtime Permissions");
                break;
            case BleScanException.LOCATION_SERVICES_DISABLED:
                Log.e(getClass().getName(), "Location services needs to be enabled on Android 6.0");
                break;
            case BleScanException.SCAN_FAILED_ALREADY_STARTED:
                Log.e(getClass().getName(), "SCAN_FAILED_ALREADY_STARTED");
                break;
            case BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                Log.e(getClass().getName(), "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED");
                break;
            case BleScanException.SCAN_FAILED_INTERNAL_ERROR:
                Log.e(getClass().getName(), "SCAN_FAILED_INTERNAL_ERROR");
                break;
            case BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED:
                Log.e(getClass().getName(), "SCAN_FAILED_FEATURE_UNSUPPORTED");
                break;
            case BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES:
                Log.e(getClass().getName(), "SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES");
                break;
            case BleScanException.UNDOCUMENTED_SCAN_THROTTLE:
                Log.e(getClass().getName(), "UNDOCUMENTED_SCAN_THROTTLE");
                break;
            case BleScanException.UNKNOWN_ERROR_CODE:
                Log.e(getClass().getName(), "UNKNOWN_ERROR_CODE");
                break;
            case BleScanException.BLUETOOTH_CANNOT_START:
                Log.e(getClass().getName(), "Bluetooth cannot start");
                break;
            // Catches reason codes that the cases above do not list.
            default:
                Log.e(getClass().getName(), "Unable to start scanning");
        }
    }

}
