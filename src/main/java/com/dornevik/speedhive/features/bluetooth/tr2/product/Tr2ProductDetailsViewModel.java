/*
 * Abstract contract for the TR2 product details screen. UI state comes out as StateFlows covering
 * Bluetooth, battery, device details, dialogs, subscription and activity results, while the void
 * methods are commands the screen triggers. Implementations supply all behaviour, and this class
 * holds no state.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public abstract class Tr2ProductDetailsViewModel extends ViewModel {
    public static final int $stable = 8;

    public abstract void checkFwVersion();

    public abstract void createRenewalIntent(Context context, Function1 addActivityResultModel);

    public abstract void disconnectTransponder();

    public abstract void dismissCurrentDialog();

    public abstract StateFlow getActivityResultStateFlow();

    public abstract StateFlow getBluetoothStateFlow();

    public abstract StateFlow getDeviceBatteryUiStateFlow();

    public abstract StateFlow getDeviceDetailsUiStateFlow();

    public abstract StateFlow getDialogUiStateFlow();

    public abstract boolean getShowOptionsMenu();

    public abstract Function1 getShowSnackbarMessage();

    public abstract StateFlow getTr2SubUiStateFlow();

    public abstract void parse(Parcelable data);

    public abstract void pollNewLicense();

    public abstract void renameTransponder();

    /**
     * The snackbar callback is read and replaced through this getter-setter pair, so the display
     * callback can be swapped after construction.
     */
    public abstract void setShowSnackbarMessage(Function1 showSnackbarMessage);

    public abstract void tryToSyncLicense();
}
