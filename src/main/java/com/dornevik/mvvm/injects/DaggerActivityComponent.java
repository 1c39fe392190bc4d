/*
 * Builds the activity component that fills in a viewmodel's dependencies. The builder takes an
 * activity module and the app component, and both must be set before build. Each built component
 * then injects a viewmodel with the attached activity from that module and the application context
 * from the app component.
 */
package com.dornevik.mvvm.injects;

import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerActivityComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null at once, so a null argument fails in the setter rather than in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ActivityComponent build() {
            // Both setters must have been called first; build fails while either part is unset.
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ActivityComponentImpl(activityModule, appComponent);
        }
    }

    private static final class ActivityComponentImpl implements ActivityComponent {
        private final AppComponent appComponent;

        /**
         * Raw provider: get() returns Object, hence the cast to AttachedActivity in
         * injectViewModel.
         */
        private Provider provideAttachedActivityProvider;

        private ActivityComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(activityModuleParam);
        }

        private void initialize(final ActivityModule activityModuleParam) {
            // One AttachedActivity per component, like the app context in DaggerAppComponent.
            this.provideAttachedActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAttachedActivityFactory.create(activityModuleParam));
        }

        @Override
        public void inject(ViewModel viewModel) {
            // The returned instance is dropped, because injection fills in the given viewmodel in
            // place.
            injectViewModel(viewModel);
        }

        private ViewModel injectViewModel(ViewModel instance) {
            // DoubleCheck makes the activity provider create one AttachedActivity, so every
            // viewmodel injected through this component shares it. The app context is fetched
            // again on each injection and must not be null.
            ViewModel_MembersInjector.injectAttachedActivity(instance, (AttachedActivity) provideAttachedActivityProvider.get());
            ViewModel_MembersInjector.injectAppContext(instance, Preconditions.checkNotNullFromComponent(appComponent.appContext()));
            return instance;
        }
    }
}
