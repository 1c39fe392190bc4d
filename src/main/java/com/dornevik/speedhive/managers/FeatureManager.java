/*
 * Answers whether a given Feature is switched on.
 */
package com.dornevik.speedhive.managers;

public interface FeatureManager {
    boolean isEnabled(Feature feature);
}
