/*
 * Receives broadcast intents that carry a UserAction ordinal and applies the action to a
 * TtsManager fetched lazily from Koin. STOP calls setEnabled with false, while PAUSE and RESUME
 * set the paused flag. An intent with no readable action is only logged as a warning.
 */
package com.dornevik.speedhive.services.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.dornevik.speedhive.utils.tts.TtsManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import timber.log.Timber;

public final class UserInteractionReceiver extends BroadcastReceiver implements KoinComponent {
    public static final int $stable = 8;

    /**
     * The lookup through TtsManagerInjector, with no qualifier or parameters, runs on the first
     * getTtsManager call; the Lazy then returns that same instance.
     */
    private final Lazy ttsManager = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
            new TtsManagerInjector(this, null, null));

    @Override 
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    private final TtsManager getTtsManager() {
        return (TtsManager) this.ttsManager.getValue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseBundle extras;
        UserAction action = null;
        if (intent != null && (extras = intent.getExtras()) != null) {
            int serializedAction = extras.getInt(UserInteractionReceiverKt.KEY_ACTION);
            // The int is an index into values(), so senders must store the ordinal: 0 is PAUSE, 1
            // is RESUME, 2 is STOP.
            action = UserAction.values()[serializedAction];
        }
        if (action != null) {
            switch (action) {
                case STOP:
                    getTtsManager().setEnabled(Boolean.FALSE, false);
                    return;
                case PAUSE:
                    getTtsManager().setPaused(true);
                    return;
                case RESUME:
                    getTtsManager().setPaused(false);
                    return;
            }
        }
        // Reached only when no action was read, since each of the three cases returns.
        Timber.Forest.w("unknown action " + action);
    }
}
