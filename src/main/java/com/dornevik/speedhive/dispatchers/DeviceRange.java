/*
 * Lists two device ranges; getEntries returns a list built once from values(), in declaration
 * order.
 */
package com.dornevik.speedhive.dispatchers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceRange {
   Full,
   X2Racelink;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
