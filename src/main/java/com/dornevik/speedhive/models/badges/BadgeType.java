/*
 * Enumerates six badge kinds, each bound by Gson's @SerializedName to a string "0" through "5", so
 * the JSON value "2" maps to Win. The same number is also stored as an int, readable through
 * getSerializedName.
 */
package com.dornevik.speedhive.models.badges;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BadgeType {
   @SerializedName("0")
   Event(0),
   @SerializedName("1")
   PersonalBest(1),
   @SerializedName("2")
   Win(2),
   @SerializedName("3")
   Podium(3),
   @SerializedName("4")
   TopFive(4),
   @SerializedName("5")
   BestLap(5);

   private final int serializedName;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   private BadgeType(int serializedName) {
      this.serializedName = serializedName;
   }

   public final int getSerializedName() {
      return this.serializedName;
   }

   public static EnumEntries<BadgeType> getEntries() {
      return $ENTRIES;
   }
}
