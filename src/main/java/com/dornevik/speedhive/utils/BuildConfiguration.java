package com.dornevik.speedhive.utils;

/**
 * Build-time switches of the app. A run is the release build (no debug drawer, no debug-only
 * logging or endpoints) unless the Java system property "speedhive.debug" is "true".
 */
public final class BuildConfiguration {

    public static final boolean DEBUG = Boolean.getBoolean("speedhive.debug");

    private BuildConfiguration() {
    }
}
