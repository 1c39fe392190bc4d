/*
 * Enumerates the states of an account deletion dialog as a closed set; only Error carries data,
 * the Throwable behind the failure, while the other five states hold nothing.
 */
package com.dornevik.speedhive.activities.screens.profile

sealed interface AccountDeletionDialogState {
    data class Error(val error: Throwable) : AccountDeletionDialogState
    data object None : AccountDeletionDialogState
    data object EmailValidation : AccountDeletionDialogState
    data object SendingRequest : AccountDeletionDialogState
    data object EmailValidated: AccountDeletionDialogState
    data object Success : AccountDeletionDialogState
}
