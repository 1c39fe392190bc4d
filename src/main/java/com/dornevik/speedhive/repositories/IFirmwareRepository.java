/*
 * Contract for firmware: clear a version cache, get metadata for an int and device, and fetch a
 * File from a URL.
 */
package com.dornevik.speedhive.repositories;

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata;
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice;

import io.reactivex.Observable;

import java.io.File;

public interface IFirmwareRepository {
    void clearFirmwareVersionCache();
    Observable<DeviceFirmwareMetadata> getFwMetadata(int num, DornevikDevice type);
    Observable<File> getTr2Firmware(String fileUrl);
}
