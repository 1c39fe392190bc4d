/*
 * Offers dialogs, dismisses the current one, and publishes dialogs as a Flow.
 */
package com.dornevik.speedhive.dispatchers;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.Flow;

public interface DialogDispatcher {
   @NotNull
   Flow<Dialog> getDialogsFlow();

   void offerDialog(@NotNull Dialog dialog);

   void dismiss();
}
