/*
 * Enumerates three badge display contexts, Widget, Achievements and AchievementsDetails, and
 * exposes them as a read-only EnumEntries list created once when the class loads.
 */
package com.dornevik.speedhive.models.badges;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BadgeViewType {
   Widget,
   Achievements,
   AchievementsDetails;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<BadgeViewType> getEntries() {
      return $ENTRIES;
   }
}
