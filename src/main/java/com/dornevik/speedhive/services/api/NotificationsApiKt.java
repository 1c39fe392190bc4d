/*
 * Holds a private int constant, 2, matching NotificationsApi's version header.
 */
package com.dornevik.speedhive.services.api;

public final class NotificationsApiKt {
    private static final int apiVersion = 2;
}
