/*
 * Consumes every touch event, so a view given this listener ignores touches.
 */
package com.dornevik.speedhive.listeners;

import android.view.MotionEvent;
import android.view.View;

public class DisabledTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
