/*
 * No-op AdsHelper. Both methods return null at once and never touch the continuation, so callers
 * get neither an advertisement nor a view.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;
import android.view.View;

import com.dornevik.speedhive.viewmodels.Advertisement;

import kotlin.coroutines.Continuation;

public final class AdsHelperDisabled implements AdsHelper {

    public static final int $stable = 0;

    @Override
    public Object getAdView(Context context, Advertisement advertisement, Continuation<? super View> continuation) {
        return null;
    }

    @Override
    public Advertisement getAdvertisementFromConfig() {
        return null;
    }
}
