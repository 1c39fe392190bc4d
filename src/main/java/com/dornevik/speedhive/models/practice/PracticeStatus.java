/*
 * Practice status values: unknown, offline, online and active.
 */
package com.dornevik.speedhive.models.practice;

public enum PracticeStatus {
    UNKNOWN, OFFLINE, ONLINE, ACTIVE;
}
