/*
 * Binds the ad helper, message interceptor and pin-code provider to implementations whose names
 * mark them as disabled or no-op.
 */
package com.dornevik.speedhive.di

import com.dornevik.speedhive.helpers.AdsHelper
import com.dornevik.speedhive.helpers.AdsHelperDisabled
import com.dornevik.speedhive.helpers.MsgInterceptor
import com.dornevik.speedhive.helpers.MsgInterceptorDisabled
import com.dornevik.speedhive.utils.IX2RacelinkPinCodeProvider
import com.dornevik.speedhive.utils.IX2RacelinkPinCodeProviderNoOp
import org.koin.dsl.module

val flavorModule = module {
    single<AdsHelper> { AdsHelperDisabled() }
    single<MsgInterceptor> { MsgInterceptorDisabled() }
    // Bound without a constructor call, so this is a Kotlin object and every request returns that
    // instance.
    single<IX2RacelinkPinCodeProvider> { IX2RacelinkPinCodeProviderNoOp }
}
