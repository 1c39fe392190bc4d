/*
 * Supplies the standard kotlinx coroutine dispatchers behind DispatcherProvider: Dispatchers.Main
 * for main, Dispatchers.Default for default and Dispatchers.IO for io, each fetched on every call.
 */
package com.dornevik.speedhive.dispatchers;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatcherProvider implements DispatcherProvider {
   public static final int $stable = 0;

   @NotNull
   public CoroutineDispatcher getMain() {
      return Dispatchers.getMain();
   }

   @NotNull
   public CoroutineDispatcher getDefault() {
      return Dispatchers.getDefault();
   }

   @NotNull
   public CoroutineDispatcher getIo() {
      return Dispatchers.getIO();
   }
}
