package com.dornevik.speedhive.wrappers

import io.reactivex.Scheduler

/**
 * The RxJava schedulers the legacy code observes and subscribes on, injectable so tests can
 * replace them.
 */
interface RxSchedulers {
    val main: Scheduler
    val io: Scheduler
}
