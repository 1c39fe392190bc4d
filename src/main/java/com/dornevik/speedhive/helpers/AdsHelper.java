/*
 * Contract for supplying advertisements. One call reads an Advertisement from configuration, and
 * the other builds its View through a Kotlin suspend-style continuation.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;
import android.view.View;

import com.dornevik.speedhive.viewmodels.Advertisement;

import kotlin.coroutines.Continuation;

public interface AdsHelper {

    /**
     * This is a Kotlin suspend function seen from Java: the view is either returned directly or
     * delivered later through the continuation, hence the Object return type.
     */
    Object getAdView(Context context, Advertisement advertisement, Continuation<? super View> continuation);

    Advertisement getAdvertisementFromConfig();

}
