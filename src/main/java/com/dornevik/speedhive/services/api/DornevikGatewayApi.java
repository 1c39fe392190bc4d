/*
 * Retrofit endpoints on one gateway: server time, a country map, firmware version lookups with a
 * streaming download, and transponder info, claim, license, signed-time and diagnostics calls.
 * Every method returns an RxJava Observable or Completable, so no request is made until
 * subscription. The transponder calls and the diagnostics upload take a String and an int for the
 * two custom headers; the transponder calls also take a separate int for the path.
 */
package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.diagnostics.Diagnostics;
import com.dornevik.speedhive.models.products.DeviceDetails;
import com.dornevik.speedhive.models.time.DornevikServerTime;
import com.dornevik.speedhive.models.transponder.ClaimTransponderResponse;
import com.dornevik.speedhive.models.transponder.LicenseFile;
import com.dornevik.speedhive.models.transponder.SignedTime;
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DornevikGatewayApi {

    // TIME
    @GET("time")
    Observable<DornevikServerTime> getTime();

    // ACCOUNT
    @GET("account/countries")
    Observable<HashMap<String, String>> getCountries();

    // FIRMWARE UPDATES
    @GET("version/tr2Firmware/transponder/{transponderNumber}")
    Observable<DeviceFirmwareMetadata> getTr2FirmwareVersion(@Path("transponderNumber") int changeStamp);

    /**
     * Same shape as the TR2 lookup on the tr2dpFirmware route; e.g. 1234 requests
     * version/tr2dpFirmware/transponder/1234.
     */
    @GET("version/tr2dpFirmware/transponder/{transponderNumber}")
    Observable<DeviceFirmwareMetadata> getTr2DpFirmwareVersion(@Path("transponderNumber") int changeStamp);

    /**
     * Racelink variant: the int fills the serial segment instead of a transponder number.
     */
    @GET("version/x2LinkFirmware/racelink/{serial}")
    Observable<DeviceFirmwareMetadata> getX2RacelinkFirmwareVersion(
            @Path("serial") int changeStamp);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);

    // TRANSPONDERS
    @GET("products/{transponderNumber}/0?fields=ownerinfo,subscriptions")
    Observable<DeviceDetails> getTransponderInfo(
            @Header("X-DORNEVIK-Tvc-Code") String randomTag,
            @Header("X-DORNEVIK-Transponder-Number") int changeStamp,
            @Path("transponderNumber") int changeStamp1);

    /**
     * Transponder calls send X-DORNEVIK-Tvc-Code and X-DORNEVIK-Transponder-Number headers; the header
     * int and the path int are passed as separate arguments.
     */
    @POST("transponder/{transponderNumber}/claim/b2c/{userId}")
    Observable<ClaimTransponderResponse> claimTransponder(
            @Header("X-DORNEVIK-Tvc-Code") String randomTag,
            @Header("X-DORNEVIK-Transponder-Number") int changeStamp,
            @Path("transponderNumber") int changeStamp1,
            @Path("userId") String guid);

    /**
     * Takes the same header and path arguments as claimTransponder, but as a GET with no user id.
     */
    @GET("transponder/{transponderNumber}/license")
    Observable<LicenseFile> getLicense(
            @Header("X-DORNEVIK-Tvc-Code") String randomTag,
            @Header("X-DORNEVIK-Transponder-Number") int changeStamp,
            @Path("transponderNumber") int changeStamp1);

    /**
     * Adds a nonce query, e.g. abc gives ?nonce=abc; a null nonce is left out of the URL.
     */
    @GET("transponder/{transponderNumber}/signedtime")
    Observable<SignedTime> getSignedTime(
            @Header("X-DORNEVIK-Tvc-Code") String randomTag,
            @Header("X-DORNEVIK-Transponder-Number") int changeStamp,
            @Path("transponderNumber") int changeStamp1,
            @Query("nonce") String nonce);


    // LOGGING
    @POST("diagnostics/")
    Completable sendDiagnostics(@Header("X-DORNEVIK-Tvc-Code") String randomTag,
                                @Header("X-DORNEVIK-Transponder-Number") int changeStamp,
                                @Body Diagnostics diagnostics);
}
