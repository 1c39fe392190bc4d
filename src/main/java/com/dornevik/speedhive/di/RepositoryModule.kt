/*
 * Binds repositories and a country helper to their interfaces as lazily created singletons shared
 * by every caller. Their API, prefs, dispatcher and scope arguments come from get(), so the
 * modules providing those types must be loaded with this one.
 */
package com.dornevik.speedhive.di

import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.AppSupportRepositoryImpl
import com.dornevik.speedhive.repositories.FirmwareRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.repositories.PracticeRepositoryImpl
import com.dornevik.speedhive.repositories.ProductRepository
import com.dornevik.speedhive.repositories.SearchV2Repository
import com.dornevik.speedhive.repositories.SearchV2RepositoryImpl
import com.dornevik.speedhive.repositories.TransponderRepository
import com.dornevik.speedhive.repositories.TransponderRepositoryImpl
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module {
    single<TransponderRepository> {
        TransponderRepositoryImpl(get<DornevikGatewayApi>())
    }

    single<AppSupportRepository> {
        // Each positional get() is resolved by that parameter's declared type, so a type missing
        // from the graph fails on first resolution.
        AppSupportRepositoryImpl(get(), get(), get(), androidContext())
    }

    single<IFirmwareRepository> {
        // There is no constructor call here, so this binding returns the existing
        // FirmwareRepository object rather than building a new one.
        FirmwareRepository
    }

    single<IProductRepository> {
        ProductRepository
    }

    single<CountryHelper> {
        CountryHelper(
            api = get(),
            prefs = get(),
            dispatcherProvider = get(),
            appScope = get(),
        )
    }

    single<PracticeRepository> {
        PracticeRepositoryImpl(api = get())
    }

    single<SearchV2Repository> {
        SearchV2RepositoryImpl(searchV2Api = get(), dispatchers = get())
    }
}
