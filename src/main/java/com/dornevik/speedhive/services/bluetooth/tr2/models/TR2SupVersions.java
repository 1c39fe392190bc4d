/*
 * Lists the supported TR2 versions, each with its number as a float; 1.5f stands for 1.5.0.
 * getEntries returns the constants as Kotlin EnumEntries, built once from values() when the class
 * loads.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Supported Versions of TR2
 */
public enum TR2SupVersions {
  VERSION_1_0_0(1.0f),
  VERSION_1_2_0(1.2f),
  VERSION_1_5_0(1.5f);
  
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final float value;
  
  TR2SupVersions(float value) {
    this.value = value;
  }
  
  public final float getValue() {
    return value;
  }
  
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
