/*
 * Contract to fetch transponder DeviceDetails as an Observable and to clear the transponder info
 * cache.
 */
package com.dornevik.speedhive.repositories;

import com.dornevik.speedhive.models.products.DeviceDetails;

import io.reactivex.Observable;

public interface IProductRepository {
    void clearTransponderInfoCache();
    Observable<DeviceDetails> getTransponderInfo(String transponderNr, int changeStamp, int hiveVersion);
}
