/*
 * Adapts ActivityModule to Dagger's Provider. create binds a module, and each get calls the static
 * provideAttachedActivity, which asks the module for a fresh AttachedActivity and throws
 * NullPointerException through checkNotNullFromProvides if the result is null.
 */
package com.dornevik.mvvm.injects;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityModule_ProvideAttachedActivityFactory implements Provider {
    private final ActivityModule module;

    private ActivityModule_ProvideAttachedActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AttachedActivity get() {
        return provideAttachedActivity(module);
    }

    public static ActivityModule_ProvideAttachedActivityFactory create(ActivityModule module) {
        return new ActivityModule_ProvideAttachedActivityFactory(module);
    }

    public static AttachedActivity provideAttachedActivity(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAttachedActivity());
    }
}
