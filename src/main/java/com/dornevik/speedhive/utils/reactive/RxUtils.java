package com.dornevik.speedhive.utils.reactive;

import io.reactivex.disposables.Disposable;

/**
 * Helpers for RxJava subscriptions.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Disposes the subscription when there is one that is still active.
     */
    public static void unsubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
