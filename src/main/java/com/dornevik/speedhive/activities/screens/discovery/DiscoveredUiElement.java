/*
 * Declares no members; it only gives implementing types a common supertype.
 */
package com.dornevik.speedhive.activities.screens.discovery;

public interface DiscoveredUiElement {
}
