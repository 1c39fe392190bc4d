package com.dornevik.speedhive.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts up from a base time (in SystemClock.elapsedRealtime milliseconds) and calls onTick with
 * the elapsed milliseconds every interval, on the main thread, until stopped.
 */
public abstract class CountUpTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long base;
    public boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            onTick(SystemClock.elapsedRealtime() - base);
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountUpTimer(long interval) {
        this.interval = interval;
    }

    public abstract void onTick(long elapsed);

    /**
     * Starts counting from the given base; the first tick comes right away.
     */
    public void startWithBase(long base) {
        this.base = base;
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * Restarts the count from a new base.
     */
    public void resetWithBase(long base) {
        stop();
        startWithBase(base);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
