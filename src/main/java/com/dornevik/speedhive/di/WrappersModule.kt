/*
 * Registers Koin factory bindings that map each wrapper interface to its implementation, built
 * from the Android context supplied when Koin starts.
 */
package com.dornevik.speedhive.di

import android.content.Context
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.helpers.DateHelperWrapperImpl
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.helpers.ExpirationDateWrapperImpl
import com.dornevik.speedhive.wrappers.VibratorWrapper
import com.dornevik.speedhive.wrappers.VibratorWrapperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Factory, not single: each injection of these interfaces constructs a fresh implementation.
 */
val wrappersModule = module {
    factory<ExpirationDateWrapper> { ExpirationDateWrapperImpl(androidContext().resources) }
    factory<DateHelperWrapper> { DateHelperWrapperImpl(androidContext()) }
    factory<VibratorWrapper> { VibratorWrapperImpl(get<Context>()) }
}
