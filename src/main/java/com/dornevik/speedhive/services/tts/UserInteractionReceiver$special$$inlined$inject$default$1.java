package com.dornevik.speedhive.services.tts;

import com.dornevik.speedhive.utils.tts.TtsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * Provider that resolves TtsManager lazily for a KoinComponent, with an optional qualifier and
 * parameters.
 */
public final class UserInteractionReceiver$special$$inlined$inject$default$1 implements Function0<TtsManager> {
    final Function0 $parameters;
    final Qualifier $qualifier;
    final KoinComponent $this_inject;

    public UserInteractionReceiver$special$$inlined$inject$default$1(KoinComponent koinComponent, Qualifier qualifier, Function0 function0) {
        this.$this_inject = koinComponent;
        this.$qualifier = qualifier;
        this.$parameters = function0;
    }

    @Override 
    public final TtsManager invoke() {
        KoinComponent receiver = this.$this_inject;
        Qualifier qualifier = this.$qualifier;
        Function0 emptyParametersHolder = this.$parameters;
        // The lookup goes through the root scope, so every caller gets whatever the root scope
        // holds for TtsManager.
        return (TtsManager) receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(TtsManager.class), qualifier, emptyParametersHolder);
    }
}
