/*
 * Retrofit call fetching the products JSON list coroutine-style; the decoded chip display list
 * arrives through the continuation.
 */
package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.products.ChipDisplayDataModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface AppSupportApi {

    @GET("appsupport/productimages/products.json")
    Object products(Continuation<? super List<ChipDisplayDataModel>> object);
}
