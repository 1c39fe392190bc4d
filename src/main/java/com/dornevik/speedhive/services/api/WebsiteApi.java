/*
 * Declares one Retrofit GET, relative to the configured base URL, that returns the parsed product
 * display list as an RxJava Observable.
 */
package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.products.ChipDisplayDataModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface WebsiteApi {

    @GET("appsupport/productimages/products.json")
    Observable<ArrayList<ChipDisplayDataModel>> products();

}
