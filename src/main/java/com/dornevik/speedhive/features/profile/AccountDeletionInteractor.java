/*
 * Contract for account deletion: two StateFlows expose email validation and deletion state, beside
 * calls to start, reset, offer and validate an email and send the request.
 */
package com.dornevik.speedhive.features.profile;

import kotlinx.coroutines.flow.StateFlow;

public interface AccountDeletionInteractor {
    StateFlow getEmailValidationFlow();
    StateFlow getAccountDeletionFlow();
    void startAccountDeletion();
    void resetAccountDeletionState();
    void offerEmail(String email);
    void validateEmail();
    void sendDeleteAccountRequest();
}
