/*
 * Holds the remote config key for in-app popups and two private analytics names, one for a popup
 * view and one for its link overlay.
 */
package com.dornevik.speedhive.features.popups;

public final class PopupControllerKt {
    public static final String REMOTE_CONFIG_KEY = "in_app_popups";
    private static final String ANALYTICS_REMOTE_MESSAGE_VIEW = "Remote Message Popover";
    private static final String ANALYTICS_REMOTE_MESSAGE_LINK = "Remote Message Popover CTA Browser Overlay";
}
