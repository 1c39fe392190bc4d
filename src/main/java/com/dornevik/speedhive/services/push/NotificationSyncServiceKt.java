/*
 * Holds private constants: a 3000 ms retry delay, a limit of five retry attempts and a disabled
 * force-refresh flag.
 */
package com.dornevik.speedhive.services.push;

public final class NotificationSyncServiceKt {
   private static final long RETRY_DELAY_MS = 3000L;
   private static final int MAX_RETRY_ATTEMPTS = 5;
   private static final boolean FORCE_REFRESH_ENABLED = false;
}
