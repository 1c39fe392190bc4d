/*
 * Lists the TR2 DP versions that are supported, each with its number as a float; 0.3f stands for
 * 0.3.0. getEntries returns the constants as Kotlin EnumEntries, built once from values() when the
 * class loads.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Supported Versions of TR2 DP
 */
public enum TR2DPSupVersions {
  VERSION_0_1_0(0.1f),
  VERSION_0_3_0(0.3f);

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final float value;

  TR2DPSupVersions(float value) {
    this.value = value;
  }

  public final float getValue() {
    return value;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
