/*
 * Fetches transponder details from the gateway as an Observable and keeps them in a map held by
 * this object, keyed by transponder number. A stored entry is replayed instead of the request
 * until clearTransponderInfoCache empties the map.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.products.DeviceDetails
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ProductRepository: KoinComponent, IProductRepository {
    private val dornevikGatewayApi: DornevikGatewayApi by inject()
    private var cachedDeviceDetailsList: MutableMap<Int, DeviceDetails> = mutableMapOf()

    override fun clearTransponderInfoCache() {
        cachedDeviceDetailsList.clear()
    }

    override fun getTransponderInfo(tvc: String, id: Int, number: Int): Observable<DeviceDetails> {
        val deviceInfo = dornevikGatewayApi.getTransponderInfo(tvc, id, number)

        // tvc and id play no part in the key. A call with the same number but a different tvc or
        // id gets the stored details.
        if (!cachedDeviceDetailsList.containsKey(number)) {
            return deviceInfo.doOnNext {
                cachedDeviceDetailsList[it.number] = it
            }
        } else {
            return Observable.just(cachedDeviceDetailsList.getValue(number))
        }
    }
}
