/*
 * Singleton holding two widget colors as longs: practiceOffline reuses ColorKt's app primary red,
 * while practiceActive is built from its own literal.
 */
package com.dornevik.speedhive.ui.theme;

public final class WidgetColors {
   public static final WidgetColors INSTANCE = new WidgetColors();
   /**
    * This is read from ColorKt while this class initializes, so ColorKt is initialized first.
    */
   private static final long practiceOffline = ColorKt.getApp_primary_red();
   private static final long practiceActive = androidx.compose.ui.graphics.ColorKt.Color(4285050389L);
   public static final int $stable = 0;

   private WidgetColors() {
   }

   public final long getPracticeOffline_0d7_KjU() {
      return practiceOffline;
   }

   public final long getPracticeActive_0d7_KjU() {
      return practiceActive;
   }
}
