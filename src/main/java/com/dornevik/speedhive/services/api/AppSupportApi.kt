/*
 * Retrofit endpoint that fetches the product catalog as a list of chip display models.
 */
package com.dornevik.speedhive.services.api

import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import retrofit2.http.GET

interface AppSupportApi {

    @GET("appsupport/productimages/products.json")
    suspend fun products(): List<ChipDisplayDataModel>
}
