/*
 * Gives code that cannot use Koin injection one shared way to reach app-wide dependencies, through
 * the singleton KoinBridge.INSTANCE. Each dependency sits in its own static Kotlin Lazy. Its
 * initializer asks Koin's root scope for the unqualified definition of that class, so nothing is
 * looked up when the class loads. The lookup happens on the first call to the matching getter, and
 * the Lazy keeps that first result for every later call. Koin must be started, with a matching
 * definition, before any getter is first called.
 */
package com.dornevik.speedhive.utils;

import com.dornevik.speedhive.activities.router.RootNavigator;
import com.dornevik.speedhive.helpers.AdsHelper;
import com.dornevik.speedhive.helpers.CountryHelper;
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper;
import com.dornevik.speedhive.helpers.SpeedhiveConfig;
import com.dornevik.speedhive.managers.AuthenticationManager;
import com.dornevik.speedhive.managers.FeatureManager;
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager;
import com.dornevik.speedhive.managers.tracking.Analytics;
import com.dornevik.speedhive.persistence.Prefs;
import com.dornevik.speedhive.repositories.AppSupportRepository;
import com.dornevik.speedhive.repositories.SearchV2Repository;
import com.dornevik.speedhive.repositories.localstorage.Storage;
import com.dornevik.speedhive.services.api.EventResultsApi;
import com.dornevik.speedhive.services.api.LiveTimingApi;
import com.dornevik.speedhive.services.api.UsersAndProductsApi;
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService;
import com.dornevik.speedhive.utils.tts.TtsManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

/**
 * Static accessors to dependencies that are resolved lazily from Koin's root scope.
 */
public final class KoinBridge implements KoinComponent {

    /**
     * The only instance, since the constructor is private. Every Lazy initializer reaches Koin
     * through it. Callers also go through it, because the getters are instance methods over static
     * state.
     */
    public static final KoinBridge INSTANCE = new KoinBridge();

    // region Storage
    private static final Lazy<Storage> storageLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<Storage>() {
                // Runs only until it succeeds: the Lazy stores the returned value. If get throws,
                // nothing is stored, and the next getStorage call tries the lookup again.
                @Override
                public Storage invoke() {
                    // getKoin returns the global Koin context, so this throws if Koin has not been
                    // started yet. The two nulls mean no qualifier and no definition parameters.
                    // Reflection.getOrCreateKotlinClass turns the Java class into the KClass that
                    // Koin uses as the lookup key.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(Storage.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * The first call resolves and caches the object, and later calls return that same Storage
     * without touching Koin. This holds even if Koin modules are later reloaded, or Koin is
     * stopped and started again.
     */
    public final Storage getStorage() {
        return storageLazy.getValue();
    }
    // endregion


    // region Prefs
    private static final Lazy<Prefs> prefsLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<Prefs>() {
                // The thread-safety mode is Koin's platform default rather than one fixed here. So
                // whether two threads racing on first access share a single resolution depends on
                // that default.
                @Override
                public Prefs invoke() {
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(Prefs.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * The Lazy caches the first result, so even a factory-style Koin definition yields one shared
     * Prefs here. A direct Koin get on a factory would build a new object on each call.
     */
    public final Prefs getPrefs() {
        return prefsLazy.getValue();
    }
    // endregion


    // region Analytics
    private static final Lazy<Analytics> analyticsLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<Analytics>() {
                @Override
                public Analytics invoke() {
                    // Lookup is by exact class with a null qualifier, so a definition declared
                    // only under a qualifier is not matched, and get throws.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(Analytics.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * Reads a static field, so every caller shares the same cached Analytics.
     */
    public final Analytics getAnalytics() {
        return analyticsLazy.getValue();
    }
    // endregion


    // region AppSupportRepository
    private static final Lazy<AppSupportRepository> appSupportRepositoryLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<AppSupportRepository>() {
                @Override
                public AppSupportRepository invoke() {
                    // Resolving this may make Koin first construct the objects this definition
                    // depends on, so the first call can cost more than the ones after it.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(AppSupportRepository.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * Each Lazy is separate: calling this getter resolves only AppSupportRepository, and a failure
     * here leaves the other cached dependencies untouched.
     */
    public final AppSupportRepository getAppSupportRepository() {
        return appSupportRepositoryLazy.getValue();
    }
    // endregion


    // region EventResultsApi
    private static final Lazy<EventResultsApi> eventResultsApiLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<EventResultsApi>() {
                @Override
                public EventResultsApi invoke() {
                    // If the root scope holds no definition for this class, Koin throws a
                    // no-definition exception. The Lazy stays unset, so every later call repeats
                    // the failing lookup until a definition is loaded.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(EventResultsApi.class),
                            null,
                            null
                        );
                }
            }
        );

    public final EventResultsApi getEventResultsApi() {
        return eventResultsApiLazy.getValue();
    }
    // endregion


    // region SearchV2Repository
    private static final Lazy<SearchV2Repository> searchV2RepositoryLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<SearchV2Repository>() {
                @Override
                public SearchV2Repository invoke() {
                    // Same root-scope lookup as above, keyed only by the SearchV2Repository class.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(SearchV2Repository.class),
                            null,
                            null
                        );
                }
            }
        );

    public final SearchV2Repository getSearchV2Repository() {
        return searchV2RepositoryLazy.getValue();
    }
    // endregion


    // region LiveTimingApi
    private static final Lazy<LiveTimingApi> liveTimingApiLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<LiveTimingApi>() {
                @Override
                public LiveTimingApi invoke() {
                    // A definition declared only inside a narrower Koin scope, rather than at
                    // module top level, is out of reach here, because only the root scope is
                    // searched.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(LiveTimingApi.class),
                            null,
                            null
                        );
                }
            }
        );

    public final LiveTimingApi getLiveTimingApi() {
        return liveTimingApiLazy.getValue();
    }
    // endregion


    // region UsersAndProductsApi
    private static final Lazy<UsersAndProductsApi> usersAndProductsApiLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<UsersAndProductsApi>() {
                @Override
                public UsersAndProductsApi invoke() {
                    // The first thread to call the getter pays the resolution cost. The caller's
                    // thread is used, so a first call on the main thread builds the object there.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(UsersAndProductsApi.class),
                            null,
                            null
                        );
                }
            }
        );

    public final UsersAndProductsApi getUsersAndProductsApi() {
        return usersAndProductsApiLazy.getValue();
    }
    // endregion


    // region AdsHelper
    private static final Lazy<AdsHelper> adsHelperLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<AdsHelper>() {
                @Override
                public AdsHelper invoke() {
                    // Same pattern as above: the initializer holds no state of its own and only
                    // forwards to the root scope.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(AdsHelper.class),
                            null,
                            null
                        );
                }
            }
        );

    public final AdsHelper getAdsHelper() {
        return adsHelperLazy.getValue();
    }
    // endregion


    // region SpeedhiveConfig
    private static final Lazy<SpeedhiveConfig> speedhiveConfigLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<SpeedhiveConfig>() {
                @Override
                public SpeedhiveConfig invoke() {
                    // Once resolved, this object is kept for as long as KoinBridge stays loaded. A
                    // later change to what Koin would return for SpeedhiveConfig does not reach
                    // callers of this getter.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(SpeedhiveConfig.class),
                            null,
                            null
                        );
                }
            }
        );

    public final SpeedhiveConfig getSpeedhiveConfig() {
        return speedhiveConfigLazy.getValue();
    }
    // endregion


    // region LiveTimingSignalRService
    private static final Lazy<LiveTimingSignalRService> liveTimingSignalRServiceLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<LiveTimingSignalRService>() {
                @Override
                public LiveTimingSignalRService invoke() {
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(LiveTimingSignalRService.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * One object for the whole process once resolved, so any state held by the returned service is
     * shared by every caller of this getter.
     */
    public final LiveTimingSignalRService getLiveTimingSignalRService() {
        return liveTimingSignalRServiceLazy.getValue();
    }
    // endregion


    // region RemoteConfigManager
    private static final Lazy<RemoteConfigManager> remoteConfigManagerLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<RemoteConfigManager>() {
                @Override
                public RemoteConfigManager invoke() {
                    // In tests that restart Koin with different modules, this getter keeps
                    // returning whatever was resolved first, unless the class is loaded afresh.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(RemoteConfigManager.class),
                            null,
                            null
                        );
                }
            }
        );

    public final RemoteConfigManager getRemoteConfigManager() {
        return remoteConfigManagerLazy.getValue();
    }
    // endregion


    // region CountryHelper
    private static final Lazy<CountryHelper> countryHelperLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<CountryHelper>() {
                @Override
                public CountryHelper invoke() {
                    // Lookup has no parameters, so the CountryHelper definition must be buildable
                    // without any caller-supplied values.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(CountryHelper.class),
                            null,
                            null
                        );
                }
            }
        );

    public final CountryHelper getCountryHelper() {
        return countryHelperLazy.getValue();
    }
    // endregion


    // region AuthenticationManager
    private static final Lazy<AuthenticationManager> authenticationManagerLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<AuthenticationManager>() {
                @Override
                public AuthenticationManager invoke() {
                    // Resolved at most once per successful lookup, like the other regions, so
                    // every caller sees the same AuthenticationManager object.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(AuthenticationManager.class),
                            null,
                            null
                        );
                }
            }
        );

    public final AuthenticationManager getAuthenticationManager() {
        return authenticationManagerLazy.getValue();
    }
    // endregion


    // region TtsManager
    private static final Lazy<TtsManager> ttsManagerLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<TtsManager>() {
                @Override
                public TtsManager invoke() {
                    // Same lookup pattern as above, keyed by the TtsManager class.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(TtsManager.class),
                            null,
                            null
                        );
                }
            }
        );

    public final TtsManager getTtsManager() {
        return ttsManagerLazy.getValue();
    }
    // endregion


    // region FeatureManager
    private static final Lazy<FeatureManager> featureManagerLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<FeatureManager>() {
                @Override
                public FeatureManager invoke() {
                    // Resolution happens on first use only, so the definition must be registered
                    // before the first getFeatureManager call, not merely before KoinBridge is
                    // loaded.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(FeatureManager.class),
                            null,
                            null
                        );
                }
            }
        );

    public final FeatureManager getFeatureManager() {
        return featureManagerLazy.getValue();
    }
    // endregion


    // region RootNavigator
    private static final Lazy<RootNavigator> rootNavigatorLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<RootNavigator>() {
                @Override
                public RootNavigator invoke() {
                    // Comes from the root scope, not from any activity scope, so the same
                    // RootNavigator object is handed to every caller regardless of which screen
                    // asks.
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(RootNavigator.class),
                            null,
                            null
                        );
                }
            }
        );

    public final RootNavigator getRootNavigator() {
        return rootNavigatorLazy.getValue();
    }
    // endregion


    // region ParcelableTransactionHelper
    private static final Lazy<ParcelableTransactionHelper> ptHelperLazy =
        LazyKt.lazy(
            KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new Function0<ParcelableTransactionHelper>() {
                @Override
                public ParcelableTransactionHelper invoke() {
                    return INSTANCE.getKoin().getScopeRegistry()
                        .getRootScope().get(
                            Reflection.getOrCreateKotlinClass(ParcelableTransactionHelper.class),
                            null,
                            null
                        );
                }
            }
        );

    /**
     * The getter is named getPtHelper although it returns a ParcelableTransactionHelper, and
     * callers must use this name.
     */
    public final ParcelableTransactionHelper getPtHelper() {
        return ptHelperLazy.getValue();
    }
    // endregion


    private KoinBridge() {}

    /**
     * Every Lazy initializer above calls this, so changing what it returns would send every lookup
     * not yet cached to a different Koin instance.
     */
    @Override
    public Koin getKoin() {
        // Delegates to KoinComponent's default implementation, which returns the global Koin
        // context.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static final int $stable = 8;
}
