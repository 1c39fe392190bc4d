/*
 * Builds the application component. builder() returns a Builder that must receive an
 * AppContextModule before build() creates AppComponentImpl. The implementation wraps the module's
 * context factory in DoubleCheck, so the first appContext() call fetches the Context and later
 * calls return that cached instance.
 */
package com.dornevik.mvvm.injects;

import android.content.Context;

import com.dornevik.mvvm.activities.ViewModelActivity;
import com.dornevik.mvvm.fragments.ViewModelFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppContextModule appContextModule;

        private Builder() {
        }

        public Builder appContextModule(AppContextModule appContextModule) {
            // Rejects a null module immediately with NullPointerException instead of waiting until
            // build time.
            this.appContextModule = Preconditions.checkNotNull(appContextModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when appContextModule was never set, because the
            // context provider cannot be created without it.
            Preconditions.checkBuilderRequirement(appContextModule, AppContextModule.class);
            return new AppComponentImpl(appContextModule);
        }
    }

    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl = this;

        private Provider provideAppContextProvider;

        private AppComponentImpl(AppContextModule appContextModuleParam) {

            initialize(appContextModuleParam);

        }

        private void initialize(final AppContextModule appContextModuleParam) {
            // DoubleCheck memoizes the factory's result with thread-safe lazy initialization.
            this.provideAppContextProvider = DoubleCheck.provider(AppContextModule_ProvideAppContextFactory.create(appContextModuleParam));
        }

        @Override
        public void inject(ViewModelActivity activity) {

        }

        @Override
        public void inject(ViewModelFragment fragment) {

        }

        @Override
        public Context appContext() {
            return (Context) provideAppContextProvider.get();
        }
    }
}
