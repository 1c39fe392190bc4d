/*
 * Registers ExpiryNotificationWorker through Koin's WorkManager support so that each worker
 * receives its notification helper by injection.
 */
package com.dornevik.speedhive.di

import com.dornevik.speedhive.services.workers.ExpiryNotificationWorker
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val workerModule = module {
    worker {
        ExpiryNotificationWorker(
            context = get(),
            params = get(),
            notificationHelper = get(),
        )
    }
}
