/*
 * Stands in for AccountDeletionInteractor with fixed state. Both flows start from the constructor
 * arguments and then stay constant, because every action method does nothing. Consumers therefore
 * always observe exactly the given dialog state and email error, which defaults to null.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.features.profile.AccountDeletionInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class TestInteractor(state: AccountDeletionDialogState, emailValidationError: EmailValidationError? = null) : AccountDeletionInteractor {
    /**
     * Exposed only as a read-only StateFlow, so nothing can emit a new value after construction.
     */
    private val accountDeletionFlow: StateFlow<AccountDeletionDialogState> = MutableStateFlow(state)
    private val emailValidationFlow: StateFlow<EmailValidationError?> = MutableStateFlow(emailValidationError)
    override fun getAccountDeletionFlow() = accountDeletionFlow
    override fun getEmailValidationFlow() = emailValidationFlow

    override fun offerEmail(text: String) = Unit
    override fun resetAccountDeletionState() = Unit
    override fun sendDeleteAccountRequest() = Unit
    override fun startAccountDeletion() = Unit
    override fun validateEmail() = Unit
}
