/*
 * Wraps AppContextModule as a Dagger Provider. create binds the module, and get delegates to the
 * static provideAppContext, which returns the stored Context after Dagger's non-null check and
 * throws NullPointerException if it is null.
 */
package com.dornevik.mvvm.injects;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppContextModule_ProvideAppContextFactory implements Provider {
    private final AppContextModule module;

    private AppContextModule_ProvideAppContextFactory(AppContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideAppContext(module);
    }

    public static AppContextModule_ProvideAppContextFactory create(AppContextModule module) {
        return new AppContextModule_ProvideAppContextFactory(module);
    }

    public static Context provideAppContext(AppContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
    }
}
