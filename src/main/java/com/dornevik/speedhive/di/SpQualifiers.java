/*
 * Holds the Koin string qualifier "foreground state", created once, as a singleton, so that
 * definitions and lookups can share one qualifier object.
 */
package com.dornevik.speedhive.di;

import org.jetbrains.annotations.NotNull;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public final class SpQualifiers {
   public static final int $stable = 8;
   @NotNull
   public static final SpQualifiers INSTANCE = new SpQualifiers();
   @NotNull
   public static final StringQualifier foregroundState = QualifierKt.named("foreground state");

   private SpQualifiers() {
   }

   @NotNull
   public final StringQualifier getForegroundState() {
      return foregroundState;
   }
}
