/*
 * A mutable holder that pairs a discovered TR2 device with its chip products model, so both can be
 * kept and passed together. The constructor sets both fields, and each setter replaces one of them
 * without any checks.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product;

import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice;

public final class TR2ProductSavedStateModel {
    public static final int $stable = 8;
    private ChipProductsModel chipProductsModel;
    private TR2GenericDiscoveredDevice discoveredDevice;

    /**
     * Takes the device first and the products model second, the reverse of the field declaration
     * order, so argument order needs care at call sites.
     */
    public TR2ProductSavedStateModel(TR2GenericDiscoveredDevice discoveredDevice, ChipProductsModel chipProductsModel) {
        this.discoveredDevice = discoveredDevice;
        this.chipProductsModel = chipProductsModel;
    }

    public final TR2GenericDiscoveredDevice getDiscoveredDevice() {
        return this.discoveredDevice;
    }

    public final void setDiscoveredDevice(TR2GenericDiscoveredDevice discoveredDevice) {
        this.discoveredDevice = discoveredDevice;
    }

    public final ChipProductsModel getChipProductsModel() {
        return this.chipProductsModel;
    }

    public final void setChipProductsModel(ChipProductsModel chipProductsModel) {
        this.chipProductsModel = chipProductsModel;
    }
}
