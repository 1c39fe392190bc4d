/*
 * Exposes one CoroutineScope for work tied to the application.
 */
package com.dornevik.speedhive.dispatchers;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineScope;

public interface AppScope {
   @NotNull
   CoroutineScope getScope();
}
