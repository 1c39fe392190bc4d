/*
 * Defines composable lambdas for the account deletion dialog. Some render a single text from
 * string resources, coloured from the current MaterialTheme, or a progress spinner; the rest
 * render AccountDeletion, each with a TestInteractor built from one fixed
 * AccountDeletionDialogState. Lambdas typed with a ColumnScope receiver can only be invoked inside
 * a Column or another ColumnScope; the plain ones can go anywhere. No lambda reads or changes
 * shared state, so they can be used in any order.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R

/**
 * Wraps its content in its own Column so the 8dp spacer always sits above the text, whatever
 * layout the caller's ColumnScope applies.
 */
val accountDeletionTopExplanation: @Composable() (ColumnScope.() -> Unit) = {
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.account_deletion_top_explanation),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center, style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Uses primaryVariant rather than onPrimary, so the placeholder is coloured unlike the other texts
 * here.
 */
val accountDeletionFieldPlaceholder: @Composable() () -> Unit = {
    Text(
        text = stringResource(id = R.string.account_deletion_field_placeholder),
        color = MaterialTheme.colors.primaryVariant
    )
}

/**
 * Same colour, alignment and body2 style as the top explanation; only the string resource differs.
 */
val accountDeletionSuccessMessage: @Composable() (ColumnScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.account_deletion_succes_message_message),
        color = MaterialTheme.colors.onPrimary,
        textAlign = TextAlign.Center, style = MaterialTheme.typography.body2
    )
}

/**
 * Styled exactly like the success message, so the two outcomes differ only in wording.
 */
val accountDeletionFailedMessage: @Composable() (ColumnScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.account_deletion_failed_message_message),
        color = MaterialTheme.colors.onPrimary,
        textAlign = TextAlign.Center, style = MaterialTheme.typography.body2
    )
}

/**
 * Padding is applied before size, so the 16dp sits outside the 50dp circle and the spinner takes
 * 16 + 50 + 16 = 82dp each way.
 */
val progressIndicator: @Composable() (ColumnScope.() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(16.dp)
            .size(50.dp),
        color = MaterialTheme.colors.onPrimary
    )
}

/**
 * Passes no EmailValidationError, which gives the EmailValidation state with no error, unlike the
 * next two previews.
 */
val accountDeletionEmailValidation: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.EmailValidation))
}

/**
 * Same dialog state as above; only the error argument changes, so these three previews differ only
 * in validation feedback.
 */
val accountDeletionInvalidPattern: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.EmailValidation, EmailValidationError.InvalidPattern))
}

val accountDeletionWrongEmail: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.EmailValidation, EmailValidationError.WrongEmail))
}

val accountDeletionEmailValidated: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.EmailValidated))
}

val accountDeletionSendingRequest: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.SendingRequest))
}

/**
 * The Error state must be given a Throwable, so an IllegalStateException is created here just to
 * build it.
 */
val accountDeletionError: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.Error(IllegalStateException(""))))
}

val accountDeletionSuccess: @Composable() () -> Unit = {
    AccountDeletion(TestInteractor(AccountDeletionDialogState.Success))
}
