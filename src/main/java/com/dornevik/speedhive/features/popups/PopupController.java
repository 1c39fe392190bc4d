/*
 * Single-method contract for reacting to a TriggerEvent.
 */
package com.dornevik.speedhive.features.popups;

public interface PopupController {
    void trigger(TriggerEvent event);
}
