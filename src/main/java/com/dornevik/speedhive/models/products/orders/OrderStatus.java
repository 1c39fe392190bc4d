/*
 * Lists the states an order can be in, with getEntries returning the constants as a Kotlin
 * EnumEntries list.
 */
package com.dornevik.speedhive.models.products.orders;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatus {
   CREATED,
   APPROVED,
   PAID,
   FULFILLED,
   REJECTED,
   PENDING;

   /**
    * Built once at class load, so each caller shares one list instead of getting a fresh array
    * copy from values().
    */
   private static final EnumEntries<OrderStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<OrderStatus> getEntries() {
      return $ENTRIES;
   }
}
