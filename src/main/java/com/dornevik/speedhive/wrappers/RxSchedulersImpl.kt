/*
 * Maps RxSchedulers to Android's main-thread scheduler and RxJava's io pool for blocking work.
 */
package com.dornevik.speedhive.wrappers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxSchedulersImpl : RxSchedulers {
    override val main: Scheduler = AndroidSchedulers.mainThread()
    override val io: Scheduler = Schedulers.io()
}
