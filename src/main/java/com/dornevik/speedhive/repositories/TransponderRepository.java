/*
 * Contract for two transponder calls keyed by number, changeStamp and hiveVersion: claiming for a
 * user GUID and fetching a LicenseFile, each as an Observable.
 */
package com.dornevik.speedhive.repositories;

import com.dornevik.speedhive.models.transponder.ClaimTransponderResponse;
import com.dornevik.speedhive.models.transponder.LicenseFile;

import io.reactivex.Observable;

public interface TransponderRepository {
    Observable<ClaimTransponderResponse> claimTransponder(String transponderNr, int changeStamp, int hiveVersion,
                                                          String userGuid);

    Observable<LicenseFile> getLicense(String transponderNr, int changeStamp, int hiveVersion);

}
