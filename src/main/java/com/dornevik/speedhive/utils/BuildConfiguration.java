package com.dornevik.speedhive.utils;

/**
 * Build-time switches of the app. This is the release build: no debug drawer, no debug-only
 * logging or endpoints.
 */
public final class BuildConfiguration {

    public static final boolean DEBUG = false;

    private BuildConfiguration() {
    }
}
