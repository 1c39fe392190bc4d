/*
 * Fetches firmware version metadata and downloads firmware files, both as RxJava Observables.
 * Metadata requests pick a gateway endpoint by device type and fill a map held by this object on
 * each emission. Later calls for the same id and type replay the stored value instead, until
 * clearFirmwareVersionCache empties the map. Downloads go from the gateway response through
 * processResponse into saveToDiskRx, which writes the body to a cache file and emits that file.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.repositories.localstorage.Storage
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

object FirmwareRepository: KoinComponent, IFirmwareRepository {
    private val dornevikGatewayApi: DornevikGatewayApi by inject()
    /**
     * Keyed by id and device type, so each device type asked with an id gets its own entry.
     */
    private val cachedFwMetaData: MutableMap<Pair<Int, DornevikDevice>, DeviceFirmwareMetadata> = mutableMapOf()
    private val storage: Storage by inject()

    override fun clearFirmwareVersionCache() {
        cachedFwMetaData.clear()
    }

    /**
     * The cache is checked when this method is called, not when the result is subscribed to. Two
     * calls made before the first emission therefore both go to the gateway.
     */
    override fun getFwMetadata(id: Int, type: DornevikDevice): Observable<DeviceFirmwareMetadata> {
        // The when is used as an expression, so it must cover every DornevikDevice value. A new
        // device type won't compile until it gets an endpoint here.
        val firmwareVersion = when(type) {
            DornevikDevice.TR2, DornevikDevice.TR2_TIMER -> dornevikGatewayApi.getTr2FirmwareVersion(id)
            DornevikDevice.TR2DP -> dornevikGatewayApi.getTr2DpFirmwareVersion(id)
            DornevikDevice.X2_RACELINK_GPS, DornevikDevice.X2_RACELINK_CLUB, DornevikDevice.X2_RACELINK_PRO -> dornevikGatewayApi.getX2RacelinkFirmwareVersion(id)
        }
        if (!cachedFwMetaData.containsKey(id to type)) {
            // Each emission overwrites the entry for this id and type. An error leaves the cache unchanged.
            return firmwareVersion.doOnNext {
                cachedFwMetaData[id to type] = it
            }
        } else {
            return Observable.just(cachedFwMetaData.getValue(id to type))
        }
    }

    override fun getTr2Firmware(fileUrl: String): Observable<File> {
        val data = dornevikGatewayApi.downloadFile(fileUrl)

        return data.flatMap(processResponse())
    }

    private fun processResponse(): Function<Response<ResponseBody>, Observable<File>> =
        Function { saveToDiskRx(it) }

    /**
     * Observable.create sends exceptions thrown in its body to onError. That covers the
     * HttpException and the IllegalArgumentException that requireNotNull raises for a null cache
     * file.
     */
    private fun saveToDiskRx(response: Response<ResponseBody>): Observable<File> =
        Observable.create { subscriber ->
            // A non-success status has no body: it fails the download instead of writing an empty file.
            if (!response.isSuccessful) throw HttpException(response)
            val returnedFile = requireNotNull(storage.createCacheFile("fw.upd", "fwupdates")).apply {
                sink().buffer().also {
                    // A null body writes nothing, so an empty file is still emitted.
                    response.body()?.source()?.let { source -> it.writeAll(source) }
                    it.close()
                }
            }

            subscriber.onNext(returnedFile)
            subscriber.onComplete()
        }
}
