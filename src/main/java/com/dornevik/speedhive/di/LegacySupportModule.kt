/*
 * Registers Rx scheduler and parcelable helper bindings for code that still uses them.
 */
package com.dornevik.speedhive.di

import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.helpers.ParcelableTransactionHelperImpl
import com.dornevik.speedhive.wrappers.RxSchedulers
import com.dornevik.speedhive.wrappers.RxSchedulersImpl
import org.koin.dsl.module

val legacySupportModule = module {
  // Rx
  factory<RxSchedulers> { RxSchedulersImpl() }
  // Support
  single<ParcelableTransactionHelper> { ParcelableTransactionHelperImpl() }
}
