/*
 * Supplies environment settings: supported firmware major versions, image URLs per ImageType, and
 * per-endpoint base URLs and OkHttp interceptors, plus Azure hub strings.
 */
package com.dornevik.speedhive.helpers;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public interface SpeedhiveConfig {

    List<Integer> getSupportedTr2FwMajorVersions();
    List<Integer> getX2RacelinkFwMajorVersions();

    String getImageUrl(ImageType imageType);
    HttpUrl getHttpUrl(Endpoint endpoint);
    List<Interceptor> getInterceptors(Endpoint endpoint);

    AzureHubStrings getAzureHubStrings();
}
