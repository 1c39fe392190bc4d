/*
 * Registers a Koin module that builds a new RxSchedulersImpl for each RxSchedulers request.
 */
package com.dornevik.speedhive.di

import com.dornevik.speedhive.wrappers.RxSchedulers
import com.dornevik.speedhive.wrappers.RxSchedulersImpl
import org.koin.dsl.module

val rxLegacyModule = module {
    factory<RxSchedulers> { RxSchedulersImpl() }
}
