/*
 * Passes transponder claim and license requests straight through to DornevikGatewayApi and returns
 * its Observables unchanged. Threading, retries and error handling are therefore whatever the
 * gateway's Observables do.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.transponder.ClaimTransponderResponse
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import io.reactivex.Observable

class TransponderRepositoryImpl(private val dornevikGatewayApi: DornevikGatewayApi) : TransponderRepository {

    override fun claimTransponder(tvc: String, accountId: Int, signUpId: Int, userId: String): Observable<ClaimTransponderResponse> {
        return dornevikGatewayApi.claimTransponder(tvc, accountId, signUpId, userId)
    }

    override fun getLicense(tvc: String, accountId: Int, signUpId: Int): Observable<LicenseFile> {
        return dornevikGatewayApi.getLicense(tvc, accountId, signUpId)
    }

}
