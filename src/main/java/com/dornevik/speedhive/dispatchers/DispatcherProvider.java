/*
 * Abstracts which coroutine dispatcher runs main, CPU-bound default and IO work.
 */
package com.dornevik.speedhive.dispatchers;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
   @NotNull
   CoroutineDispatcher getMain();

   @NotNull
   CoroutineDispatcher getDefault();

   @NotNull
   CoroutineDispatcher getIo();
}
