/*
 * Drives the Bluetooth device discovery list. start() clears the transponder and firmware caches,
 * registers with DiscoveryService under this object's hash code, and subscribes to the device
 * stream and to error-button clicks. Each emitted device list is copied into the adapter with a
 * help footer appended. A stream error empties the list, shows an error message mapped from the
 * scan failure, and resubscribes after one second. stop(), which onStop also runs, unregisters
 * with the same hash code and disposes every subscription.
 */
package com.dornevik.speedhive.features.bluetooth.discovery;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.repositories.FirmwareRepository;
import com.dornevik.speedhive.repositories.ProductRepository;
import com.dornevik.speedhive.services.bluetooth.DiscoveryService;
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel.ErrorMessage;
import com.dornevik.speedhive.viewmodels.Footer;
import com.polidea.rxandroidble2.exceptions.BleScanException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class BluetoothDiscoveryViewModel extends BaseRecyclerViewViewModel {

    /**
     * Emits true when the location-permission error button is pressed. Being a PublishSubject, it
     * does not replay, so only observers already subscribed at that moment receive the request.
     */
    public PublishSubject<Boolean> requestPermission = PublishSubject.create();
    private BluetoothDiscoveryAdapter adapter;
    /**
     * Last non-empty device list shown; an empty or null update leaves it unchanged.
     */
    private ArrayList<DiscoveredDevice> discoveredDevices = new ArrayList<>();
    private DiscoveredDevice inputModel;
    /**
     * Help row placed after the devices, or shown alone when none are found; built once in the
     * constructor.
     */
    private Footer footer;
    /**
     * Pending one-second resubscribe scheduled after a scan error; stop() disposes it.
     */
    private Disposable retryTimer;
    /**
     * Live device-stream and error-button subscriptions; each is disposed before being replaced,
     * and again in stop().
     */
    private Disposable x2ScanSubscription, errorButtonClicked;

    public BluetoothDiscoveryViewModel(BluetoothDiscoveryAdapter adapter, ActivityComponent activityComponent,
                                       ViewModel.State instanceState, Parcelable inputModel) {
        super(activityComponent, instanceState);
        // The input model arrives wrapped by Parceler and is unwrapped back to a DiscoveredDevice
        // here.
        this.inputModel = Parcels.unwrap(inputModel);
        this.adapter = adapter;
        // The footer's help button opens the help page in a browser, using the context of the
        // clicked view.
        this.footer = new Footer(appContext.getString(R.string.ble_devicediscovery_device_visibility_helphint),
                appContext.getString(R.string.help), view -> ActivityHelper.openBrowser(view.getContext(),
                "https://help.vendor.example/s/tr2-transponders-?language=en_US"));
    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(appContext);
    }

    @Override
    public RecyclerViewViewModel.RecyclerViewViewModelState getInstanceState() {
        // The saved state holds only what the base RecyclerViewViewModelState stores; the device
        // list and input model are not parceled.
        return new X2LinkDeviceState(this);
    }

    @Override
    public void onStart(boolean firstStart) {
        super.onStart(firstStart);
    }

    /**
     * Registering with startDiscovery(hashCode()) must be matched by stopDiscovery with the same
     * key in stop(). Calling start twice replaces both subscriptions rather than stacking them,
     * because each is disposed before it is reassigned.
     */
    public void start() {
        // Always make sure cache is empty
        ProductRepository.INSTANCE.clearTransponderInfoCache();
        FirmwareRepository.INSTANCE.clearFirmwareVersionCache();
        DiscoveryService.getInstance().startDiscovery(hashCode());
        initScanSubscription();

        RxUtils.unsubscribe(errorButtonClicked);
        // error button handling
        errorButtonClicked = errorViewModel.errorButtonClicked
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errorMessage -> {
                            Log.e("errorButtonClicked", "onNext");
                            errorMessage.toString();
                            // Clicks are delivered on the main thread, and each item is cast to
                            // ErrorMessage before it is routed to the matching action.
                            onClickErrorButton((ErrorMessage) errorMessage);
                        },
                        e -> Log.e("errorButtonClicked", "onError"));
    }

    /**
     * Disposes any earlier device subscription before subscribing again, so both start() and the
     * retry timer can call this without leaving two live streams.
     */
    private void initScanSubscription() {
        RxUtils.unsubscribe(x2ScanSubscription);
        // scan subscription
        x2ScanSubscription = DiscoveryService.getInstance().discovery
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .subscribe(devices -> {
                            String.valueOf(devices.size());
                            String.valueOf(devices.size());
                            // A new ArrayList copy is passed, so the stored list and the adapter
                            // items do not share the emitted collection.
                            updateAdapter(new ArrayList<>(devices));
                        },
                        e -> {
                            // An Rx stream ends after onError, so recovery needs a new
                            // subscription. First the list is set to null, then the matching error
                            // is shown, then a resubscribe is scheduled.
                            updateAdapter(null);
                            onScanFailure(e);
                            retryScanSubscription();
                        });
    }

    private void retryScanSubscription() {
        // Waits one second, then resubscribes on the main thread. A further failure schedules
        // another retry, so retries repeat every second until stop() disposes the timer and the
        // subscription.
        retryTimer = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> initScanSubscription(),
                        Throwable::printStackTrace);
    }

    @Override
    public void onStop(boolean firstStop) {
        super.onStop(firstStop);
        stop();
    }

    public void stop() {
        // Uses the same hashCode() key as startDiscovery, so the registration removed is this
        // instance's own.
        if (DiscoveryService.getInstance() != null)
            DiscoveryService.getInstance().stopDiscovery(hashCode());

        // An empty list leaves only the footer and hides any error, so no stale devices remain
        // after stopping.
        updateAdapter(new ArrayList<>());

        RxUtils.unsubscribe(retryTimer);
        RxUtils.unsubscribe(x2ScanSubscription);
        RxUtils.unsubscribe(errorButtonClicked);
    }

    private void onScanFailure(Throwable e) {
        // Only a BleScanException produces an error message; any other failure just clears the
        // list and retries.
        if (e instanceof BleScanException)
            handleBleScanException((BleScanException) e);
    }

    private void handleBleScanException(BleScanException bleScanException) {
        // map the scan failure reason code to the matching error message
        switch (bleScanException.getReason()) {
            case 1:
                errorViewModel.showErrorMessage(ErrorMessage.BLUETOOTH_DISABLED);
                break;
            case 2:
                errorViewModel.showErrorMessage(ErrorMessage.BLUETOOTH_NOT_AVAILABLE);
                break;
            case 3:
                errorViewModel.showErrorMessage(ErrorMessage.LOCATION_PERMISSION_MISSING);
                break;
            case 4:
                errorViewModel.showErrorMessage(ErrorMessage.LOCATION_DISABLED);
                break;
            // Any reason code other than 1 to 4 falls back to the generic cannot-start message.
            default:
                errorViewModel.showErrorMessage(ErrorMessage.BLUETOOTH_CANNOT_START);
        }
    }

    /**
     * Handles three cases. Null clears the list and leaves any error visible. An empty list shows
     * just the footer. A non-empty list shows the devices with the footer last, so 3 devices give
     * 4 rows. The last two cases hide the error view, and only the last one updates
     * discoveredDevices.
     */
    private void updateAdapter(ArrayList<DiscoveredDevice> discoveredDevices) {
        if (discoveredDevices == null) {
            adapter.setItems((List<?>) null);
            // no scanner
        } else if (discoveredDevices.size() == 0) {
            // has scanner, but no devices found
            List items = new ArrayList();
            items.add(footer);
            adapter.setItems(items);
            errorViewModel.hide();
        } else {
            // has scanner and devices found
            List items = new ArrayList<>(discoveredDevices);
            items.add(footer);
            adapter.setItems(items);
            this.discoveredDevices = discoveredDevices;
            errorViewModel.hide();
        }
    }

    /**
     * Only four messages have an action; BLUETOOTH_CANNOT_START and every other value make the
     * click do nothing.
     */
    private void onClickErrorButton(ErrorMessage errorMessage) {
        switch (errorMessage) {
            case BLUETOOTH_NOT_AVAILABLE:
            case BLUETOOTH_DISABLED:
                this.openBluetoothSettings();
                break;
            case LOCATION_DISABLED:
                this.openLocationSettings();
                break;
            case LOCATION_PERMISSION_MISSING:
                this.requestLocationPermission();
                break;
        }
    }

    /**
     * Shared by the not-available and disabled Bluetooth errors; the settings screen is launched
     * from the attached activity.
     */
    public void openBluetoothSettings() {
        Intent intentOpenBluetoothSettings = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        attachedActivity.startActivity(intentOpenBluetoothSettings);
    }

    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        attachedActivity.startActivity(intent);
    }

    public void requestLocationPermission() {
        // Only signals the request; showing the actual permission prompt is left to whoever
        // subscribes to requestPermission.
        requestPermission.onNext(true);
    }

    /**
     * Adds no fields of its own, so writeToParcel and the Parcel constructor just defer to the
     * base class. If fields are added, both must write and read them in the same order.
     */
    private static class X2LinkDeviceState extends RecyclerViewViewModel.RecyclerViewViewModelState {
        public X2LinkDeviceState(BluetoothDiscoveryViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }

        protected X2LinkDeviceState(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild this type from a Parcel.
         */
        public static final Parcelable.Creator<X2LinkDeviceState> CREATOR = new Parcelable.Creator<X2LinkDeviceState>() {
            @Override
            public X2LinkDeviceState createFromParcel(Parcel source) {
                return new X2LinkDeviceState(source);
            }

            @Override
            public X2LinkDeviceState[] newArray(int size) {
                return new X2LinkDeviceState[size];
            }
        };
    }
}
