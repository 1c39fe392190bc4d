/*
 * Resolves a TtsManager from the root scope of the component's Koin instance, passing the stored
 * qualifier and parameters through. As a Function0 it can serve as the initializer of a Lazy, so a
 * lookup happens each time invoke runs and any caching is left to that Lazy.
 */
package com.dornevik.speedhive.services.tts;

import com.dornevik.speedhive.utils.tts.TtsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

public final class TtsManagerInjector implements Function0<TtsManager> {
    final Function0 parameters;
    final Qualifier qualifier;
    final KoinComponent koinComponent;

    public TtsManagerInjector(KoinComponent koinComponent, Qualifier qualifier, Function0 parameters) {
        this.koinComponent = koinComponent;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override 
    public final TtsManager invoke() {
        return (TtsManager) koinComponent.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TtsManager.class), qualifier, parameters);
    }
}
