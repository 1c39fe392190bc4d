/*
 * Runs BLE discovery shared by several callers, counted by an int key. The first startDiscovery
 * clears state, starts a filtered scan and starts a one-second tick. Later calls only register
 * their key, and stopDiscovery tears everything down once no key remains. Scan results are sorted
 * into X2 link or TR2 devices and kept in a concurrent map keyed by MAC. Each tick drops expired
 * entries and publishes the rest, owned devices first, on the discovery processor. A scan error is
 * forwarded to the processor and a rescan follows one second later. Each rescan swaps in a new
 * processor, so subscribers must read the field again.
 */
package com.dornevik.speedhive.services.bluetooth;

import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.ChipModel;
import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice;
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice;
import com.dornevik.speedhive.utils.ByteBufferUtils;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class DiscoveryService {

    // Lazily initialised, thread-safe singleton (holder idiom)
    private static class LazyHolder {
        static final DiscoveryService INSTANCE = new DiscoveryService();
    }

    public static DiscoveryService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Drives processDiscoveryResults once per second while discovery is active.
     */
    private Disposable processDiscoveryTimer;
    /**
     * One-shot delay before a rescan. It is replaced on every scan failure.
     */
    private Disposable retryTimer;
    private Disposable scanSubscription;

    private enum DataSubscription {
        DISCOVERY,
        CONNECTION
    }

    /**
     * Caller keys, used as a reference count. Discovery stays running while any key maps to
     * DISCOVERY.
     */
    private HashMap<Integer, DataSubscription> subscribers = new HashMap<>();
    private String mac = "";

    /**
     * Chip code numbers from the saved account products. They are reloaded on each scan start and
     * used to flag the user's own devices.
     */
    private ArrayList<Integer> currentlyOwnedTransponders = new ArrayList<>();
    /**
     * Keyed by MAC, so a device that advertises again replaces its earlier entry instead of adding
     * a duplicate.
     */
    private ConcurrentHashMap<String, DiscoveredDevice> scanResults = new ConcurrentHashMap<>();

    /**
     * Public and reassigned in initScanBleDevices, so a reference held from before a rescan stops
     * receiving lists.
     */
    public PublishProcessor<List<DiscoveredDevice>> discovery = PublishProcessor.create();

    private DiscoveryService() {
    }

    /**
     * A repeated key just overwrites itself. Example: start(A), start(B) runs one scan; stop(A)
     * keeps it running; stop(B) stops it.
     */
    public void startDiscovery(int hashCode) {
        if (subscribers.containsValue(DataSubscription.DISCOVERY)) {
            subscribers.put(hashCode, DataSubscription.DISCOVERY);
        } else {
            subscribers.put(hashCode, DataSubscription.DISCOVERY);
            scanResults.clear();
            currentlyOwnedTransponders.clear();
            initScanBleDevices();

            // The first tick fires after one second on the main thread. onBackpressureLatest drops
            // queued ticks if processing falls behind.
            processDiscoveryTimer = Flowable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .onBackpressureLatest()
                    .subscribe(n -> {
                                processDiscoveryResults();
                            },
                            e -> AnalyticsManager.getInstance().trackException(DiscoveryService.class.getName(), e));
        }
    }

    /**
     * A missing account model, product list or chip contributes nothing, so the result may be
     * empty but is never null.
     */
    private ArrayList<Integer> currentlyOwnedTransponders() {
        ArrayList<Integer> l = new ArrayList<>();
        AccountsProductsChipsModel productChips = UserPreferencesHelper.getAccountsProductsChipsModel(SpeedhiveApplication.getAppContext());

        if (productChips != null) {
            ArrayList<ChipProductsModel> products = productChips.getProducts();
            if (products != null) {
                for (ChipProductsModel m : products) {
                    ChipModel chip = m.chip;
                    if (chip != null) {
                        l.add(chip.codeNr);
                    }
                }
            }
        }

        return l;
    }

    private void initScanBleDevices() {
        // A fresh processor is needed because a processor that has received onError or onComplete
        // cannot emit again.
        discovery = PublishProcessor.create();

        // Disposes any earlier scan so only one scan is active at a time.
        RxUtils.unsubscribe(scanSubscription);

        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        ScanSettings scanSettings = scanSettingsBuilder.build();

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        // Android treats multiple scan filters as OR, so a device matching either filter is
        // reported.
        scanFilterBuilder.setServiceUuid(BluetoothConfig.X2_LINK_SERVICE_UUID);
        ScanFilter x2LinkScanFilter = scanFilterBuilder.build();

        scanFilterBuilder = new ScanFilter.Builder();
        // 1737: DORNEVIK manufacturer id in the advertisement data
        scanFilterBuilder.setManufacturerData(1737, new byte[]{});
        ScanFilter manufacturerFilter = scanFilterBuilder.build();

        currentlyOwnedTransponders = currentlyOwnedTransponders();

        DiscoveryService self = this;

        scanSubscription = BluetoothService.getInstance().scanBleDevices(scanSettings, x2LinkScanFilter, manufacturerFilter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> discovery.onError(e))
                .subscribe(scanResult -> {
                            self.addScanResult(scanResult);
                        },
                        throwable -> {
                            if (!discovery.hasThrowable()) {
                                discovery.onError(throwable);
                            }
                            // Retries every second until a scan starts successfully.
                            startRetryScanBleDevices();
                        },
                        () -> discovery.onComplete());
    }

    //(Re)try to start scanning after certain interval
    private void startRetryScanBleDevices() {
        retryTimer = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> initScanBleDevices(), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Results with no device, an empty MAC or no scan record are skipped. The X2 link service UUID
     * takes precedence over manufacturer data.
     */
    private void addScanResult(ScanResult scanResult) {
        if (scanResult != null
                && scanResult.getBleDevice() != null) {
            String mac = scanResult.getBleDevice().getMacAddress();
            if (StringUtils.isEmpty(mac)) {
                return;
            }

            ScanRecord scanRecord = scanResult.getScanRecord();
            if (scanRecord == null) {
                return;
            }

            if (scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().contains(BluetoothConfig.X2_LINK_SERVICE_UUID)) {
                scanResults.put(mac, X2LinkDiscoveredDevice.createFrom(scanResult));
            } else {
                byte[] manufacturerData = scanRecord.getManufacturerSpecificData(1737);
                if (manufacturerData != null) {
                    // The first payload byte, read unsigned, is the product id. Ids that
                    // DornevikDevice does not map (null) are dropped.
                    DornevikDevice productId = DornevikDevice.from(ByteBufferUtils.getUnsignedByte(ByteBuffer.wrap(manufacturerData).order(ByteOrder.LITTLE_ENDIAN), 0));

                    if (productId != null) {
                        TR2GenericDiscoveredDevice device = new TR2GenericDiscoveredDevice(BleClientImplKt.toRawScanResult(scanResult), productId, null);

                        // Marks the device as the user's own when its advertised transponder
                        // number is one of the saved chip codes.
                        device.setMyDevice(currentlyOwnedTransponders.contains(device.getAdvertisementData().transponderNumber));

                        scanResults.put(mac, device);
                    }
                }
            }
        }
    }

    /**
     * Example: an entry seen 5000 ms ago with a 3000 ms timeout is removed; one seen 1000 ms ago
     * is kept. Removing during the loop is allowed because the ConcurrentHashMap iterator is
     * weakly consistent. Owned devices are inserted at index 0, so they lead the list in reverse
     * encounter order.
     */
    private void processDiscoveryResults() {
        subscribers.toString();
        ArrayList<DiscoveredDevice> results = new ArrayList<>();

        for (DiscoveredDevice device : scanResults.values()) {
            if (new Date().getTime() - device.getDiscoveredTimeStampMillis() > device.getDiscoveryTimeOutMillis()) {
                scanResults.remove(device.getMac());
            } else {
                if (device.isMyDevice()) {
                    results.add(0, device);
                } else {
                    results.add(device);
                }
            }
        }

        if (discovery != null) {
            // offer drops the list rather than failing when a subscriber has not requested more
            // items.
            discovery.offer(results);
        }
    }

    /**
     * Removing an unknown key is harmless. The processor is not completed here, and the map is
     * only cleared by the next first start.
     */
    public void stopDiscovery(int hashCode) {
        subscribers.remove(hashCode);
        if (subscribers.containsValue(DataSubscription.DISCOVERY)) {
            return;
        }

        RxUtils.unsubscribe(retryTimer);
        RxUtils.unsubscribe(processDiscoveryTimer);
        RxUtils.unsubscribe(scanSubscription);
    }
}
