package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.features.profile.AccountDeletionInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Both flows are exposed read-only and no method writes to them, so they keep the constructor
 * values.
 */
internal class TestInteractor(state: AccountDeletionDialogState, e: EmailValidationError? = null) : AccountDeletionInteractor {
    override val accountDeletionFlow: StateFlow<AccountDeletionDialogState> = MutableStateFlow(state)
    override val emailValidationFlow: StateFlow<EmailValidationError?> = MutableStateFlow(e)

    /**
     * Every action does nothing, so calling one never changes either flow.
     */
    override fun offerEmail(text: String) = Unit
    override fun resetAccountDeletionState() = Unit
    override fun sendDeleteAccountRequest() = Unit
    override fun startAccountDeletion() = Unit
    override fun validateEmail() = Unit
}
