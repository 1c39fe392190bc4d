/*
 * Shows the account-deletion steps as a sequence of dialogs, picking one from the current value of
 * the interactor's accountDeletionFlow. The steps are email entry, a final warning, a sending
 * dialog, and then an error or success dialog. The component never changes that state itself:
 * button presses and keystrokes call offerEmail, validateEmail, sendDeleteAccountRequest or
 * resetAccountDeletionState on the interactor, and a different dialog appears only once the flow
 * emits a new value. Analytics is optional, and every tracking call is skipped when it is null.
 */
package com.dornevik.speedhive.activities.screens.profile

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.profile.AccountDeletionInteractor
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs

/**
 * The interactor is the only source of both flows read here and the only receiver of user actions,
 * so the same instance must back every step of the deletion.
 */
@Composable
fun AccountDeletion(
    interactor: AccountDeletionInteractor,
    analytics: Analytics? = null
) {
    // collectAsState subscribes to the flow and recomposes whenever it emits, so each new state
    // swaps the dialog. Any value not matched below falls into the else branch and shows nothing,
    // which is the resting state between deletions.
    when (interactor.accountDeletionFlow.collectAsState().value) {
        is AccountDeletionDialogState.EmailValidation -> {

            // With Unit as the key, the screen event fires once each time this branch enters
            // composition, not on every recomposition caused by typing. If the state leaves
            // EmailValidation and later returns, the effect runs again.
            LaunchedEffect(Unit) {
                analytics?.track("AccountDeletionScreen", "Delete Account Screen")
            }

            // rendering the email entry dialog, as a 'child' component of an alert dialog
            val email = remember { mutableStateOf(TextFieldValue("")) }

            // Null means there is currently no validation error. Any non-null value marks the
            // field as errored and shows the icon, and the two specific values below each select
            // their own message.
            val emailValidationError =
                interactor.emailValidationFlow.collectAsState().value
            val isUsernameEntryError = emailValidationError != null

            // Back press and outside taps are disabled, so the user can leave this step only
            // through the confirm or cancel buttons. Confirm asks the interactor to validate;
            // cancel resets the whole flow.
            SpeedhiveDialogs.SpeedhiveDialog(
                title = stringResource(R.string.account_deletion_caption),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.account_deletion_nextstep_action),
                onConfirm = { interactor.validateEmail() },
                onCancel = { interactor.resetAccountDeletionState() }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.account_deletion_top_explanation),
                        color = MaterialTheme.colors.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(

                        text = stringResource(R.string.account_deletion_bottom_explanation),
                        color = MaterialTheme.colors.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each edit first updates the local field so the text shows at once, then
                    // passes the raw string to offerEmail. This keeps the interactor's copy in
                    // step with what is displayed before any validation runs.
                    TextField(
                        value = email.value,
                        onValueChange = {
                            email.value = it
                            interactor.offerEmail(it.text)
                        },
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxWidth(),
                        label = { Text(text = "Email") },
                        singleLine = true,
                        trailingIcon = {
                            if (isUsernameEntryError) {
                                // The error icon appears only while a validation error exists. It
                                // clears as soon as the interactor's error flow returns to null.
                                Icon(
                                    imageVector = Icons.Filled.Error,
                                    "error icon",
                                    tint = MaterialTheme.colors.error
                                )
                            }
                        },
                        isError = isUsernameEntryError,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                interactor.validateEmail()
                            }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onPrimary,
                            cursorColor = MaterialTheme.colors.onPrimary,
                            focusedIndicatorColor = MaterialTheme.colors.onPrimary
                        )
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // optional error messages informing the user what is wrong with the entered data.
                    if (emailValidationError == EmailValidationError.InvalidPattern) {
                        Text(
                            text = stringResource(R.string.account_deletion_username_invalid_email),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption,
                        )
                    }

                    if (emailValidationError == EmailValidationError.WrongEmail) {
                        Text(
                            text = stringResource(
                                R.string.account_deletion_username_message,
                                email.value.text
                            ),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
        is AccountDeletionDialogState.EmailValidated -> {

            // This records that the user got past the email step. It is written as a plain call in
            // the composition body, not inside LaunchedEffect.
            analytics?.track("AccountDeletionScreen", "Delete Account Passed Login Screen")

            // rendering the last warning before deleting the account.
            SpeedhiveDialogs.SpeedhiveDialog(
                title = stringResource(R.string.account_deletion_caption),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                icon = SpeedhiveDialogIcon.Warning,
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.account_deletion_delete_action),
                onConfirm = { interactor.sendDeleteAccountRequest() },
                onCancel = { interactor.resetAccountDeletionState() }
            ) {
            }
        }
        is AccountDeletionDialogState.SendingRequest -> {
            // shown while the delete request is being sent; it cannot be dismissed.
            SpeedhiveDialogs.SpeedhiveDialog(
                title = stringResource(R.string.account_deletion_caption),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                cancelText = null
            ) {
            }
        }
        is AccountDeletionDialogState.Error -> {
            // Unlike the earlier steps, no DialogProperties are passed and onDismissRequest is
            // used instead of onCancel. Dismissing resets the flow so deletion can be started
            // again.
            SpeedhiveDialogs.SpeedhiveDialog(
                title = stringResource(R.string.account_deletion_failed_message_caption),
                onDismissRequest = { interactor.resetAccountDeletionState() },
                icon = SpeedhiveDialogIcon.Rejected,
                confirmText = stringResource(R.string.ok),
                cancelText = null,
            ) {
            }
        }
        is AccountDeletionDialogState.Success -> {
            // This mirrors the error dialog, with only the caption and icon changed. Dismissing it
            // resets the state so the flow falls back to the else branch and the dialog closes.
            SpeedhiveDialogs.SpeedhiveDialog(
                title = stringResource(R.string.account_deletion_succes_message_caption),
                onDismissRequest = { interactor.resetAccountDeletionState() },
                icon = SpeedhiveDialogIcon.Ok,
                confirmText = stringResource(R.string.ok),
                cancelText = null,
            ) {
            }
        }
        else -> {}
    }
}

/**
 * Each preview carries two annotations, so it renders once in light mode and once in night mode
 * inside the app theme.
 */
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionEnterEmailDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionEmailInvalidDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionEmailDoesNotMatchLoggedInUserDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionEmailValidatedDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionSendingRequestDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionErrorDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AccountDeletionSuccessDialogPreview() {
    SpeedhiveMaterialTheme {
    }
}
