/*
 * Marks how a lap ranks: normal, a personal best or a reference best.
 */
package com.dornevik.speedhive.models.practice;

public enum LapStatus {
    NORMAL,
    PERSONAL_BEST,
    REFERENCE_BEST,
}
