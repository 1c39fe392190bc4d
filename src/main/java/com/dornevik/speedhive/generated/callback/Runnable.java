/*
 * Wraps a Listener as a java.lang.Runnable. When run, it calls back with the source id fixed at
 * construction, so one Listener can serve several runnables and tell them apart by id.
 */
package com.dornevik.speedhive.generated.callback;

public final class Runnable implements java.lang.Runnable {
    final Listener mListener;
    final int mSourceId;
    public Runnable(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @java.lang.Override
    public void run() {
        mListener._internalCallbackRun(mSourceId);
    }
    public interface Listener {
        void _internalCallbackRun(int sourceId );
    }
}
