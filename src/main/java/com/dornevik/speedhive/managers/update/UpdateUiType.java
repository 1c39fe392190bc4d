/*
 * Enumerates three UI choices, None, Banner and Popup, and exposes their constants as a read-only
 * EnumEntries list built once.
 */
package com.dornevik.speedhive.managers.update;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateUiType {
   None,
   Banner,
   Popup;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<UpdateUiType> getEntries() {
      return $ENTRIES;
   }
}
