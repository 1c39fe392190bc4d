/*
 * Registers this device's FCM token with an Azure Notification Hub, passing the signed-in user's
 * id with it. The work runs on the IntentService worker thread. It registers only when no
 * registration id is stored, when a stored token differs from the current one, or when the intent
 * forces a refresh. After a successful registration it saves the new id and token in user
 * preferences. Any failure is logged, and the stored values stay as they were.
 */
package com.dornevik.speedhive.services.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    public static final String EXTRA_FORCE_REFRESH = "extraForceRefresh";
    private NotificationHub hub;

    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * Builds the start intent, and forceRefresh decides whether registration happens even when the
     * stored id and token look current.
     */
    public static Intent newIntent(Context context, boolean forceRefresh) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(EXTRA_FORCE_REFRESH, forceRefresh);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String FCM_token = FirebaseInstanceId.getInstance().getToken();
            // Storing the registration ID that indicates whether the generated token has been
            // sent to your server. If it is not stored, send the token to your server,
            // otherwise your server should have already received the token.
            String userId = "";
            String registrationId;
            UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(this);

            // If the credentials, user or userId are missing, userId stays empty and is still
            // passed to register.
            if (userLoginCredentials != null
                    && userLoginCredentials.user != null
                    && userLoginCredentials.user.userId != null)
                userId = userLoginCredentials.user.userId;

            // The extra defaults to false when absent, so plain intents never force a refresh.
            boolean forceRefresh = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false);
            registrationId = UserPreferencesHelper.getRegistrationId(this, null);
            String pushToken = UserPreferencesHelper.getFcmToken(this, null);
            // For example, a stored id with a null stored token and no force flag fails all three
            // tests, so nothing is sent. A stored id with a stored token that differs from the
            // current one takes the second branch.
            if (registrationId == null) {
                hub = new NotificationHub(SpeedhiveConstants.getAzureHubName(),
                        SpeedhiveConstants.getAzureHubConnectionString(), this);

                Registration hubRegistration = hub.register(FCM_token, userId);

                registrationId = hubRegistration.getRegistrationId();

                // The id and the token are saved together, so the next run compares against the
                // token that was actually registered.
                UserPreferencesHelper.setRegistrationId(this, registrationId);
                UserPreferencesHelper.setFcmToken(this, FCM_token);

            } else if(pushToken != null && !pushToken.equals(FCM_token)) {
                 // A new hub client is built on each branch; the hub field is only assigned, never
                 // reused between runs.
                 hub = new NotificationHub(SpeedhiveConstants.getAzureHubName(),
                        SpeedhiveConstants.getAzureHubConnectionString(), this);
                Registration hubRegistration = hub.register(FCM_token, userId);

                registrationId = hubRegistration.getRegistrationId();

                UserPreferencesHelper.setRegistrationId(this, registrationId);
                UserPreferencesHelper.setFcmToken(this, FCM_token);
            } else if (forceRefresh) {
                // Re-registers even when the stored id and token already match.
                hub = new NotificationHub(SpeedhiveConstants.getAzureHubName(),
                        SpeedhiveConstants.getAzureHubConnectionString(), this);
                Registration hubRegistration = hub.register(FCM_token, userId);

                registrationId = hubRegistration.getRegistrationId();

                UserPreferencesHelper.setRegistrationId(this, registrationId);
                UserPreferencesHelper.setFcmToken(this, FCM_token);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to complete registration", e);
        }
    }
}
