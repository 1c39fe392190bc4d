/*
 * Runs the last onboarding step, where an account identified by an email and activation code from
 * the launching intent gets its password. The user types the password twice; once both fields pass
 * the checks, the screen sends an activation request. If that succeeds, it logs in with a password
 * grant to get an OAuth token, fetches the user record with that token and stores the combined
 * credentials. It then starts a background fetch of account product chips and finishes with
 * RESULT_OK. Any login failure finishes with RESULT_CANCELED, and both outcomes mark onboarding as
 * FINISHED. While a request runs, the loading indicator disables the inputs and the button.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel;
import com.dornevik.speedhive.models.products.accounts.UserActivationModel;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.UserAndProductsApiUtils;
import com.dornevik.speedhive.utils.text.TextChangedWatcher;

import java.net.HttpURLConnection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * Each network step runs on the io scheduler and delivers its result on the main thread, so the
 * callbacks can touch views directly.
 */
public class CreatePasswordActivity extends BaseActivity {

    /**
     * Screen name reported by trackView each time the activity resumes.
     */
    private static final String                   ANALYTICS_TAG = "Create Password Screen";

    private        TextView             mErrorText;
    private        EditText             mNewPasswordText;
    private        EditText             mRepeatPasswordText;
    private        Button               mCreatePasswordButton;
    private        ProgressBar          mProgressBar;
    /**
     * Read once in onCreate from the intent extras, and null when the extra is absent; it is sent
     * both in the activation model and as the username of the token request.
     */
    private        String               mSignupEmail;
    private        String               mSignupActivationCode;


    /**
     * The extra keys here must match the ones onCreate reads, or the email and code arrive as
     * null.
     */
    public static Intent newIntent(Context context, String email, String code) {
        Intent intent = new Intent(context, CreatePasswordActivity.class);
        intent.putExtra("extraSignupEmail", email);
        intent.putExtra("extraSignupActivationCode", code);
        return intent;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only on creation, so returning from the background records
        // another view.
        trackView(ANALYTICS_TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        setActionBarTitle(getString(R.string.create_password_title));

        this.mSignupEmail = getIntent().getStringExtra("extraSignupEmail");
        this.mSignupActivationCode = getIntent().getStringExtra("extraSignupActivationCode");

        // setupUI needs the layout from setContentView above, since it looks up every view by id.
        setupUI();
    }

    @Override
    protected void setupUI() {
        // Sends the toolbar's navigation click through onBackPressed, so the up arrow shows the
        // same cancel confirmation as the system back key.
        enableConfirmationOnBackButton();

        this.mNewPasswordText = (EditText) findViewById(R.id.new_password);
        this.mRepeatPasswordText = (EditText) findViewById(R.id.repeat_password);
        this.mCreatePasswordButton = (Button) findViewById(R.id.create_password_button);
        this.mErrorText = (TextView) findViewById(R.id.error_text);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Starts with the error hidden, no spinner and the button disabled, because both fields
        // are empty and fail checkRequiredFields.
        toggleErrorMessage("");
        toggleLoadingIndicator(false);
        toggleCreatePasswordButton();

        setupListeners();
    }

    private void setupListeners() {
        // Each listener is attached only when its view exists in the inflated layout.
        if (this.mNewPasswordText != null) {
            this.mNewPasswordText.addTextChangedListener(new TextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    toggleCreatePasswordButton();
                }
            });
        }

        if (this.mRepeatPasswordText != null) {
            this.mRepeatPasswordText.addTextChangedListener(new TextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    toggleCreatePasswordButton();
                }
            });

            // The keyboard's Done action on the second field submits just like the button;
            // returning true marks the action as handled, and other actions fall through to
            // default handling.
            this.mRepeatPasswordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkAndCreatePassword();
                        return true;
                    }

                    return false;
                }
            });
        }

        if (this.mCreatePasswordButton != null) {
            this.mCreatePasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAndCreatePassword();
                }
            });
        }
    }

    /**
     * Validation order matters: length and blank checks come first, then equality. For example,
     * "abcdef" and "abcdeg" pass the required check but fail the match and show the mismatch
     * error.
     */
    private void checkAndCreatePassword() {
        toggleErrorMessage("");

        if (checkRequiredFields()) {
            if (checkPasswordMatch()) {
                // Both fields are equal at this point, so the repeat field's trimmed text stands
                // for the password.
                String passString = this.mRepeatPasswordText.getText().toString().trim();

                UserActivationModel model = new UserActivationModel(this.mSignupActivationCode, passString, this.mSignupEmail);

                createPassword(model);
            } else {
                toggleErrorMessage(getString(R.string.error_passwords_do_not_match));
            }
        } else {
            toggleErrorMessage(getString(R.string.error_required_fields));
        }
    }

    /**
     * Turns the spinner on, which also locks the fields and button until a callback turns it off.
     */
    private void createPassword(UserActivationModel model) {
        toggleLoadingIndicator(true);

        RestService.getInstance()
                .usersAndProductsApi()
                .activateAccount(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        activationResponse -> {
                            toggleLoadingIndicator(false);

                            // A non-null response moves on to login, which turns the loading
                            // indicator back on for the next request.
                            if (activationResponse != null) {
                                loginCurrentUser();
                            }
                        },
                        throwable -> {
                            toggleLoadingIndicator(false);

                            Log.e(getClass().getName(), "activateAccount returned error: " + throwable.toString());

                            String toastMessage = getString(R.string.error_retry);

                            // The error message depends on the HTTP status. A 204 delivered as an
                            // error is treated as success and proceeds to login. 409 and 404 are
                            // tracked as technical failures with their own messages, and any other
                            // status or non-HTTP error keeps the generic retry text. A toast is
                            // shown on every error path.
                            if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;

                                switch (httpException.code()) {
                                    case HttpURLConnection.HTTP_NO_CONTENT:
                                        toastMessage = getString(R.string.create_password_confirmation_toast_success);

                                        loginCurrentUser();
                                        break;
                                    case HttpURLConnection.HTTP_CONFLICT:
                                        trackEvent("Authentication", "Submit Create Password", "Create Password Technical Failure");
                                        toastMessage = getString(R.string.create_password_confirmation_toast_error_conflict);
                                        break;
                                    case HttpURLConnection.HTTP_NOT_FOUND:
                                        trackEvent("Authentication", "Submit Create Password", "Create Password Technical Failure");
                                        toastMessage = getString(R.string.signup_confirmation_resend_email_toast_error);
                                        break;
                                }
                            }

                            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
                        }
                );
    }

    /**
     * Requests an OAuth token with the password grant, using the client authorization string from
     * the helper, the signup email and the repeat field's untrimmed text.
     */
    private void loginCurrentUser() {
        toggleLoadingIndicator(true);

        RestService.getInstance()
                .usersAndProductsApi()
                .getToken(
                        UserAndProductsApiUtils.renderAuthorizationString(this),
                        "password",
                        this.mSignupEmail,
                        this.mRepeatPasswordText.getText().toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        oAuthTokenResponse -> {
                            if (oAuthTokenResponse != null) {
                                requestUserCredentials(this.mSignupEmail, oAuthTokenResponse);
                            } else {
                                Log.e(getClass().getName(), "OAuthTokenModel returned NULL");

                                onLoginFailed();
                            }
                        },
                        throwable -> {
                            // Any error here, including network or HTTP failures, ends the screen
                            // through onLoginFailed.
                            onLoginFailed();
                        }
                );
    }

    private void requestUserCredentials(String email, OAuthTokenModel model) {
        // Builds the Authorization header from the token response as the token type, a space, then
        // the access token, for example "Bearer abc123".
        String authorization = String.format("%s %s", model.tokenType, model.accessToken);

        EmailUser emailUser = new EmailUser();
        emailUser.email = email;

        RestService.getInstance()
                .usersAndProductsApi()
                .getUserCredentials(authorization, emailUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userReturnModel -> {
                            if (userReturnModel != null) {
                                // Stores the token and user record together, so later screens can
                                // read the logged-in identity from preferences.
                                UserPreferencesHelper.setUserLoginCredentials(this, new UserLoginCredentials(model, userReturnModel));
                                CrashlyticsWrapper.INSTANCE.setUserId(userReturnModel.userId);

                                trackEvent("Authentication", "Submit Create Password", "Create Password Success");

                                // Fired without waiting for its result; onLoginSuccessful below
                                // finishes the activity right away, so the chips callback may run
                                // after the screen has closed.
                                checkForAccountsProductsChips(authorization, userReturnModel);

                                this.onLoginSuccessful();
                            } else {
                                Log.e(getClass().getName(), "UserReturnModel returned NULL");

                                onLoginFailed();
                            }
                        },
                        throwable -> {
                            Log.e(getClass().getName(), "AccountsProductsChipsModel returned error: " + throwable.toString());

                            onLoginFailed();
                        }
                );
    }

    /**
     * Restores the controls, then closes with RESULT_OK before showing the completion toast.
     */
    private void onLoginSuccessful() {
        toggleLoadingIndicator(false);
        navigateToNextScreen(true);

        Toast.makeText(this, R.string.onboarding_completed, Toast.LENGTH_LONG).show();
    }

    /**
     * Still closes the screen and marks onboarding finished, so the caller learns of the failure
     * only through RESULT_CANCELED.
     */
    private void onLoginFailed() {
        trackEvent("Authentication", "Submit Create Password", "Create Password Technical Failure");
        toggleErrorMessage("");
        toggleLoadingIndicator(false);

        navigateToNextScreen(false);
    }


    /**
     * Its failures are only logged and never change the activity result or the stored credentials.
     */
    private void checkForAccountsProductsChips(String authorization, UserReturnModel userReturnModel) {
        RestService.getInstance()
                .usersAndProductsApi()
                .getAccountsProductsChips(authorization, userReturnModel.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        accountsProductsChipsModel -> {
                            if (accountsProductsChipsModel != null) {
                                UserPreferencesHelper.setAccountsProductsChipsModel(CreatePasswordActivity.this,
                                        accountsProductsChipsModel);
                            } else {
                                Log.e(getClass().getName(), "AccountsProductsChipsModel returned NULL");
                            }
                        },
                        throwable -> {
                            Log.e(getClass().getName(), "AccountsProductsChipsModel returned error: " + throwable.toString());

                        }
                );
    }

    private void enableConfirmationOnBackButton() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel event is tracked on every back press, even if the user then chooses to stay.
        trackEvent("Authentication", "Click Cancel Create Password", "");
        ActivityHelper.createDialog(this,
                getResources().getString(R.string.confirmation_alert_title),
                getResources().getString(R.string.confirmation_alert_message),
                getResources().getString(R.string.confirmation_alert_yes),
                getResources().getString(R.string.confirmation_alert_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Calls the superclass method directly, because calling onBackPressed here
                        // would reopen this dialog instead of closing the screen.
                        CreatePasswordActivity.super.onBackPressed();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No only closes the dialog and leaves the entered text in place.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Both fields must exist, be non-blank after trimming, and have a raw length of at least 6.
     * The length is measured before trimming, so "  abc " (6 characters, 3 after trimming) passes.
     */
    private boolean checkRequiredFields() {
        return this.mNewPasswordText != null &&
                !this.mNewPasswordText.getText().toString().trim().equals("") &&
                this.mNewPasswordText.getText().toString().length() >= 6 &&
                this.mRepeatPasswordText != null &&
                !this.mRepeatPasswordText.getText().toString().trim().equals("") &&
                this.mRepeatPasswordText.getText().toString().length() >= 6;
    }

    /**
     * Exact, case- and whitespace-sensitive comparison of the raw texts; callers check
     * checkRequiredFields first, so both fields are non-null here.
     */
    private boolean checkPasswordMatch() {
        if (!this.mNewPasswordText.getText().toString().equals(this.mRepeatPasswordText.getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * Always clears and hides the error first, so an empty message simply hides it and a non-empty
     * one replaces any earlier text.
     */
    public void toggleErrorMessage(String msg) {
        this.mErrorText.setText("");
        this.mErrorText.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(msg)) {
            this.mErrorText.setText(msg);
            this.mErrorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabling both fields and the button while a request runs stops the password from changing
     * mid-request and blocks a second submission.
     */
    private void toggleLoadingIndicator(boolean isOn) {
        if (isOn) {
            this.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.mProgressBar.setVisibility(View.GONE);
        }

        // The token request in loginCurrentUser reads the repeat field later, so locking it keeps
        // the login password equal to the activated one.
        this.mNewPasswordText.setEnabled(!isOn);
        this.mRepeatPasswordText.setEnabled(!isOn);

        this.mCreatePasswordButton.setEnabled(!isOn);
    }

    private void toggleCreatePasswordButton() {
        // The button reflects only the required-field rule, not equality; a mismatch is reported
        // when the user submits.
        if (checkRequiredFields()) {
            this.mCreatePasswordButton.setEnabled(true);
        } else {
            this.mCreatePasswordButton.setEnabled(false);
        }
    }

    /**
     * Maps the outcome to the activity result before finish, so the launching screen can tell
     * success from failure.
     */
    private void navigateToNextScreen(boolean isSuccessful) {
        if (isSuccessful) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }

        // Onboarding is marked finished on both success and failure, so it is not started again
        // automatically.
        UserPreferencesHelper.setOnboardingState(this, OnboardingState.FINISHED);

        finish();
    }

}
