/*
 * Collects a first name, last name, email, newsletter choice and terms agreement, sends them to a
 * REST user-creation call, and moves to the next screen based on the reply. setupUI finds the
 * views, resets the error and loading state, then wires listeners so every text edit or terms
 * toggle re-checks checkRequiredFields to enable or disable the sign-up button. A submit runs
 * through checkAndCreateUserCredentials, whose RxJava request runs on the io scheduler and reports
 * back on the main thread. On success the returned model is stored and the screen navigates; on
 * failure HTTP codes map to messages. Two conflict cases show clickable links that request a
 * password reset or resend the activation mail. navigateToNextScreen sets the activity result,
 * starts the follow-up activity and finishes this one.
 */
package com.dornevik.speedhive.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.NewUser;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.text.TextChangedWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public class SignupActivity extends BaseActivity {

    /**
     * Passed to trackView on every resume, so the screen is reported each time it returns to the
     * foreground.
     */
    private final String ANALYTICS_TAG = "Signup Screen";
    /**
     * Written by newIntent and read in onCreate, which defaults to false when the extra is absent.
     */
    private static final String EXTRA_CONTINUE_ONBOARDING = "extraContinueOnboarding";

    // Target screens for navigateToNextScreen
    private static final int signupFirst = 0;
    private static final int signupSecond = 1;
    private static final int signupSuccess = 2;
    /**
     * signupSuccess follows a successful activation-mail resend and signUpEmailExists follows a
     * successful password-reset request; both store the typed email before moving on.
     */
    private static final int signUpEmailExists = 3;

    /**
     * Assigned in setupUI. toggleErrorMessage, toggleLoadingIndicator and toggleSignupButton use
     * several of these without null checks, so the layout must provide them.
     */
    private AppCompatEditText mFirstNameText;
    private AppCompatEditText mLastNameText;
    private AppCompatEditText mEmailText;
    private SwitchCompat mNewsletterSwitch;
    private TextView mTermsAndConditionsText;
    private SwitchCompat mTermsAndConditionsSwitch;
    private Button mSignupButton;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private TextView mSpecialErrorText;
    private TextView mSignupText;

    /**
     * Chooses the success route: true continues onboarding through signupFirst, false goes to
     * confirmation through signupSecond.
     */
    private boolean mContinueOnboarding = false;
    /**
     * Holds only the create-user subscription so onDestroy can dispose it and stop its callbacks
     * from touching views after the screen is gone.
     */
    private Disposable mCreateUserDisposable;

    /**
     * Builds the launch intent; continueOnboarding decides which screen follows a successful
     * account creation.
     */
    public static Intent newIntent(Context context, boolean continueOnboarding) {
        Intent intent = new Intent(context, SignupActivity.class);
        intent.putExtra(EXTRA_CONTINUE_ONBOARDING, continueOnboarding);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        mContinueOnboarding = getIntent().getBooleanExtra(EXTRA_CONTINUE_ONBOARDING, false);

        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated.
        setupUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView(ANALYTICS_TAG);
    }

    @Override
    protected void onDestroy() {
        // Still null if the user never submitted, hence the check before disposing.
        if (mCreateUserDisposable != null) {
            mCreateUserDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void setupUI() {
        setupActionBar();
        setActionBarTitle(getString(R.string.sign_up_button));
        enableBackButton();
        // Sends toolbar navigation clicks through onBackPressed, so they are tracked the same way
        // as the system back button.
        enableToolbarOnBackButtonClicked();

        mFirstNameText = (AppCompatEditText) findViewById(R.id.firstname_text);
        mLastNameText = (AppCompatEditText) findViewById(R.id.lastname_text);
        mEmailText = (AppCompatEditText) findViewById(R.id.email_text);
        mNewsletterSwitch = (SwitchCompat) findViewById(R.id.newsletter_switch);
        mTermsAndConditionsText = (TextView) findViewById(R.id.agree_text);
        mTermsAndConditionsSwitch = (SwitchCompat) findViewById(R.id.agree_switch);
        mSignupButton = (Button) findViewById(R.id.signup_button);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mErrorText = (TextView) findViewById(R.id.error_text);
        mSpecialErrorText = (TextView) findViewById(R.id.special_error_text);
        mSignupText = (TextView) findViewById(R.id.sign_up_message);

        // Empty text hides both error views. The loading indicator is set before
        // toggleSignupButton because that method reads the progress bar's visibility. With empty
        // fields the button starts disabled.
        toggleErrorMessage("");
        toggleLoadingIndicator(false);
        toggleSignupButton();
        setupListeners();
    }

    /**
     * Each text watcher and the terms switch re-run toggleSignupButton, so the button always
     * reflects the current field state. The two link texts get clickable spans appended.
     */
    private void setupListeners() {
        if (mFirstNameText != null) {
            mFirstNameText.addTextChangedListener(new TextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    toggleSignupButton();
                }
            });
        }
        if (mLastNameText != null) {
            mLastNameText.addTextChangedListener(new TextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    toggleSignupButton();
                }
            });
        }

        if (mEmailText != null) {
            mEmailText.addTextChangedListener(new TextChangedWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    toggleSignupButton();
                }
            });

            // Only IME_ACTION_DONE submits. Returning false for other actions leaves them to the
            // default handling. Because this path skips the button's enabled state,
            // checkAndCreateUserCredentials validates the fields itself.
            mEmailText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean performedAction = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkAndCreateUserCredentials();
                        performedAction = true;
                    }
                    return performedAction;
                }
            });
        }
        if (mSignupButton != null) {
            mSignupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAndCreateUserCredentials();
                }
            });
        }
        if (mTermsAndConditionsSwitch != null) {
            mTermsAndConditionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    toggleSignupButton();
                }
            });
        }

        if (mSignupText != null) {
            // The whole privacy-policy string becomes one clickable span and is appended after a
            // space to the layout's text. LinkMovementMethod is needed for the span to receive
            // taps.
            SpannableString privacyPolicyText = new SpannableString(getString(R.string.signup_privacy_policy));
            ClickableSpan spanClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Privacy Policy", "");
                    openBrowser("https://portal.example/privacypolicy");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(SignupActivity.this, R.color.app_accent));
                }
            };
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later appended at either edge from joining the
            // span.
            privacyPolicyText.setSpan(spanClick, 0, privacyPolicyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSignupText.append(" ");
            mSignupText.append(privacyPolicyText);
            mSignupText.setMovementMethod(LinkMovementMethod.getInstance());
        }


        // The resulting text reads: layout text, a space, the terms link, " & ", then the
        // privacy-info link. Each link has its own span and click action.
        if (mTermsAndConditionsText != null) {
            SpannableString termsText = new SpannableString(getString(R.string.signup_terms_conditions));
            ClickableSpan termsSpanClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Terms & Conditions", "");
                    openBrowser("https://portal.example/termsandconditions");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(SignupActivity.this, R.color.app_accent));
                }
            };
            termsText.setSpan(termsSpanClick, 0, termsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString termsInfoText = new SpannableString(getString(R.string.privacy_info));
            ClickableSpan infoSpanClick = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openPrivacyInfo();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(ContextCompat.getColor(SignupActivity.this, R.color.app_accent));
                }
            };
            termsInfoText.setSpan(infoSpanClick, 0, termsInfoText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            mTermsAndConditionsText.append(" ");
            mTermsAndConditionsText.append(termsText);
            mTermsAndConditionsText.append(" & ");
            mTermsAndConditionsText.append(termsInfoText);
            mTermsAndConditionsText.setMovementMethod(LinkMovementMethod.getInstance());
        }


    }

    /**
     * Hands the document URI to whatever app handles ACTION_VIEW for it, outside this activity.
     */
    public void openPrivacyInfo(){
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/app/uploads/privacy-information.pdf"));
        startActivity(pdfIntent);
    }


    /**
     * Returns true only when all three text fields exist and are non-blank after trimming and the
     * terms switch exists and is checked. For example, a first name of "  " trims to "" and gives
     * false. The newsletter switch is never required.
     */
    private boolean checkRequiredFields() {
        if (mFirstNameText != null && !mFirstNameText.getText().toString().trim().equals("")) {
            if (mLastNameText != null && !mLastNameText.getText().toString().trim().equals("")) {
                if (mEmailText != null && !mEmailText.getText().toString().trim().equals("")) {
                    if (mTermsAndConditionsSwitch != null && mTermsAndConditionsSwitch.isChecked()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The result is set before any navigation so the caller receives it when this activity
     * finishes. An unknown screenState only sets the result and finishes.
     */
    private void navigateToNextScreen(int screenState, boolean resultOK) {
        if (resultOK) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        UserReturnModel userReturnModel = new UserReturnModel();
        switch (screenState) {
            case signupFirst:              // continue onboarding with sport selection
                // A FINISHED onboarding state is left as is; any other state is moved to
                // SPORT_SELECTION before sport selection opens.
                if (UserPreferencesHelper.getOnboardingState(this) != OnboardingState.FINISHED) {
                    UserPreferencesHelper.setOnboardingState(this, OnboardingState.SPORT_SELECTION);
                }
                startActivityForResult(SportSelectionActivity.newIntent(this,true,null,true,true), RequestCode.SPORT_SELECTION.ordinal());
                break;
            case signupSecond:             // account created, go to signup confirmation
                // onCreateUserResponseSuccess stores the model before calling here. If none is
                // stored, nothing opens and the screen just finishes.
                if (UserPreferencesHelper.getUserSignupModel(this) != null) {
                    // navigate to signup confirmation screen
                    startActivityForResult(SignupConfirmationActivity.newIntent(this), RequestCode.SIGNUP_CONFIRMATION.ordinal());
                }
                break;
            case signupSuccess:             // activation mail resent, go to signup confirmation
                // Replaces the stored signup model with one holding only the untrimmed email field
                // text, so the next screen has the address the mail went to.
                userReturnModel.email = mEmailText.getText().toString();
                UserPreferencesHelper.setUserSignupModel(this, userReturnModel);
                startActivityForResult(SignupConfirmationActivity.newIntent(this), RequestCode.SIGNUP_CONFIRMATION.ordinal());
                break;
            case signUpEmailExists:             // password reset requested, go to password reset confirmation
                userReturnModel.email = mEmailText.getText().toString();
                UserPreferencesHelper.setUserSignupModel(this, userReturnModel);
                startActivityForResult(PasswordResetConfirmationActivity.newIntent(this), RequestCode.PASSWORD_RESET_CONFIRMATION.ordinal());
                break;
            default:
                break;
        }
        // Runs for every screenState, so this screen never stays on the back stack after
        // navigating.
        finish();
    }

    /**
     * Tracks the submit with the error currently shown before clearing it. That order matters
     * because getShownErrorMessage reads the visible error views.
     */
    private void checkAndCreateUserCredentials() {
        trackEvent("Authentication", "Submit Signup", getShownErrorMessage());
        toggleErrorMessage("");

        if (checkRequiredFields()) {
            final String givenName = mFirstNameText.getText().toString().trim();
            final String surName = mLastNameText.getText().toString().trim();
            final String email = mEmailText.getText().toString().trim();
            // A missing switch counts as no newsletter subscription.
            final boolean subscribeNewsLetter = mNewsletterSwitch != null ? mNewsletterSwitch.isChecked() : false;

            final NewUser newUser = new NewUser();
            newUser.givenName = givenName;
            newUser.surName = surName;
            newUser.email = email;
            newUser.subscribeNewsLetter = subscribeNewsLetter;
            checkAndCreateUserCredentials(newUser);
        } else {
            // An unchecked terms switch takes priority. For example, blank fields with terms off
            // show the terms message, not the required-fields message.
            if (mTermsAndConditionsSwitch != null && !mTermsAndConditionsSwitch.isChecked()) {
                // show message that user must agree with terms & conditions before creating account   
                toggleErrorMessage(getString(R.string.error_terms_conditions));
            } else {
                // normal message for general error   
                toggleErrorMessage(getString(R.string.error_required_fields));
            }
        }
    }

    /**
     * Disables input and shows progress before subscribing. The Disposable replaces any earlier
     * reference in mCreateUserDisposable.
     */
    private void checkAndCreateUserCredentials(NewUser newUserModel) {
        toggleLoadingIndicator(true);
        mCreateUserDisposable = RestService.getInstance().usersAndProductsApi().createUserCredentials(newUserModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCreateUserResponseSuccess,
                        this::onCreateUserError
                );
    }

    /**
     * The loading state is cleared first so the inputs are usable again whichever branch follows.
     */
    private void onCreateUserResponseSuccess(UserReturnModel userReturnModel) {
        toggleLoadingIndicator(false);
        if (userReturnModel != null) {
            UserPreferencesHelper.setUserSignupModel(SignupActivity.this, userReturnModel);
            if (!mContinueOnboarding) {
                // normal registration
                navigateToNextScreen(signupSecond, true);
            } else {
                // continue with onboarding
                navigateToNextScreen(signupFirst, true);
            }
        } else {
            // A null model only logs. The user stays on this screen with inputs re-enabled and no
            // message.
            Log.e(getClass().getName(), "UserReturnModel returned NULL");
        }
    }

    private void onCreateUserError(Throwable throwable) {
        toggleLoadingIndicator(false);

        // Errors that are not HTTP errors, such as network failures, show the generic retry
        // message.
        if (throwable instanceof HttpException) {
            int errorCode = ((HttpException) throwable).code();
            HttpException httpException = (HttpException) throwable;
            switch (errorCode) {

                // For 409, HttpException.message() is the HTTP reason phrase. "taken" shows the
                // login/reset links, "inactive" shows the resend link, and any other phrase shows
                // a plain message. A null phrase shows nothing.
                case HttpURLConnection.HTTP_CONFLICT:
                    // Email already registered
                    if (httpException.message() != null) {
                        if (httpException.message().contains("taken")) {
                            toggleErrorAlreadyRegistered();
                        } else if (httpException.message().contains("inactive")) {
                            toggleErrorInactive();
                        } else {
                            toggleErrorMessage(getString(R.string.error_email_already_registered));
                        }
                    }

                    break;

                // A 400 reply is treated as an invalid email address.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    // Email invalid
                    toggleErrorMessage(getString(R.string.error_email_invalid));
                    break;

                default:
                    toggleErrorMessage(getString(R.string.error_retry));
                    break;
            }
        } else {
            toggleErrorMessage(getString(R.string.error_retry));
        }
    }


    /**
     * Always hides and clears both error views first, so an empty or null-equivalent message
     * leaves no error visible. Only a non-empty message is shown and tracked.
     */
    public void toggleErrorMessage(String errorMessage) {
        mErrorText.setText("");
        mErrorText.setVisibility(View.GONE);
        mSpecialErrorText.setText("");
        mSpecialErrorText.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(errorMessage)) {
            mErrorText.setText(errorMessage);
            mErrorText.setVisibility(View.VISIBLE);
            trackEvent("Authentication", "Error Appear", errorMessage);
        }
    }

    /**
     * Hides only the plain error view. The resend link appears only when the email field is
     * non-blank, so with a blank field no error is visible.
     */
    public void toggleErrorInactive() {
        mErrorText.setText("");
        mErrorText.setVisibility(View.GONE);

        if (mEmailText != null && !mEmailText.getText().toString().trim().equals("")) {

            SpannableString str = new SpannableString(getString(R.string.signup_error_resend_email_Link_resend));
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }

                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Resend Verification Email", getShownErrorMessage());

                    // send verification e-mail
                    final EmailUser emailUser = new EmailUser();
                    // Reads the field when the link is tapped, not when the error appeared, and
                    // sends it untrimmed.
                    emailUser.email = mEmailText.getText().toString();

                    RestService.getInstance().usersAndProductsApi()
                            .resendAccountActivationMail(emailUser)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    errorModel -> {
                                        Toast.makeText(SignupActivity.this, R.string.signup_confirmation_resend_email_toast_success, android.widget.Toast.LENGTH_SHORT).show();
                                        // Moves on through signupSuccess, which stores the email
                                        // and opens the confirmation screen.
                                        navigateToNextScreen(signupSuccess, true);
                                    },
                                    throwable -> {
                                        Log.e(getClass().getName(), "resendAccountActivationMail returned error: " + throwable.toString());
                                        // Logs the failure and then uses the shared toast handling
                                        // in onError.
                                        onError(throwable);
                                    }
                            );
                }
            };

            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSpecialErrorText.setVisibility(View.VISIBLE);
            mSpecialErrorText.setText(getString(R.string.signup_error_resend_email_resend));
            mSpecialErrorText.append(str);
            mSpecialErrorText.setMovementMethod(LinkMovementMethod.getInstance());

            trackEvent("Authentication", "Error Appear", getString(R.string.signup_error_resend_email_resend));
        }
    }

    /**
     * Starts from the error text. A 204 reply switches to the success text; 404, 409 and every
     * other code use the error text. Non-HTTP errors keep the error text. The chosen text is shown
     * as a toast and tracked.
     */
    public void onError(Throwable throwable) {
        String message = getString(R.string.signup_confirmation_resend_email_toast_error);
        if (throwable instanceof HttpException) {
            int errorCode = ((HttpException) throwable).code();
            switch (errorCode) {

                case HttpURLConnection.HTTP_NO_CONTENT:
                    message = getString(R.string.signup_confirmation_resend_email_toast_success);
                    break;

                case HttpURLConnection.HTTP_NOT_FOUND:

                case HttpURLConnection.HTTP_CONFLICT:

                default:
                    message = getString(R.string.signup_confirmation_resend_email_toast_error);
                    break;
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        trackEvent("Authentication", "Error Appear", message);
    }


    /**
     * Builds a message of the form: layout text, space, login link, space, the "or" word, space,
     * reset link. Like the inactive case, it shows only when the email field is non-blank.
     */
    public void toggleErrorAlreadyRegistered() {
        mErrorText.setText("");
        mErrorText.setVisibility(View.GONE);

        if (mEmailText != null && !mEmailText.getText().toString().trim().equals("")) {

            SpannableString str = new SpannableString(getString(R.string.signup_error_reset_email_reset));
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }

                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Forgot Password", "");
                    // send reset password mail
                    final EmailUser emailUser = new EmailUser();
                    emailUser.email = mEmailText.getText().toString();

                    RestService.getInstance().usersAndProductsApi()
                            .requestPasswordReset(emailUser)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    errorModel -> {
                                        Toast.makeText(SignupActivity.this, R.string.password_reset_confirmation_resend_email_toast_success, android.widget.Toast.LENGTH_SHORT).show();
                                        // Moves on through signUpEmailExists, which stores the
                                        // email and opens the password-reset confirmation screen.
                                        navigateToNextScreen(signUpEmailExists, true);
                                    },
                                    SignupActivity.this::onError
                            );
                }
            };

            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString str2 = new SpannableString(getString(R.string.signup_error_reset_email_login));
            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }

                @Override
                public void onClick(View view) {
                    trackEvent("Authentication", "Click Login CTA", "");

                    // Closes this screen so the previous one, expected to offer login, is shown
                    // again. No result is set here, so the activity's default RESULT_CANCELED
                    // applies.
                    finish();
                }
            };

            str2.setSpan(span2, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            mSpecialErrorText.setVisibility(View.VISIBLE);
            mSpecialErrorText.setText(getString(R.string.signup_error_reset_email_resend));
            // Adding a space between the text.
            mSpecialErrorText.append(" ");
            mSpecialErrorText.append(str2);

            mSpecialErrorText.append(" ");
            mSpecialErrorText.append(getString(R.string.general_or));
            mSpecialErrorText.append(" ");

            mSpecialErrorText.append(str);
            mSpecialErrorText.setMovementMethod(LinkMovementMethod.getInstance());

            trackEvent("Authentication", "Error Appear",
                    "This email is already registered. You can login or reset your password");
        }

    }

    /**
     * Progress-bar visibility also serves as the in-flight flag read by toggleSignupButton. The
     * switches stay enabled during a request.
     */
    private void toggleLoadingIndicator(boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }

        mFirstNameText.setEnabled(!loading);
        mLastNameText.setEnabled(!loading);
        mEmailText.setEnabled(!loading);
        mSignupButton.setEnabled(!loading);
    }

    private void toggleSignupButton() {
        // Keeps the button disabled while a request is running even if all fields are valid, which
        // blocks double submits from the button.
        if (checkRequiredFields() && mProgressBar.getVisibility() != View.VISIBLE) {
            mSignupButton.setEnabled(true);
        } else {
            mSignupButton.setEnabled(false);
        }
    }

    private void enableToolbarOnBackButtonClicked() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        if (toolBar != null) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to onBackPressed so toolbar back clicks also get the "Click Back"
                    // event.
                    onBackPressed();

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking after super still works because the error views stay readable while the
        // activity finishes.
        super.onBackPressed();
        trackEvent("Authentication", "Click Back", getShownErrorMessage());
    }

    /**
     * When both error views are visible, the special one wins because it is read last. If neither
     * is visible, returns "". Any exception is swallowed, and whatever was collected is returned.
     */
    private String getShownErrorMessage() {

        String ret = "";
        try {
            if (mErrorText.getVisibility() == View.VISIBLE) {
                ret = mErrorText.getText().toString();
            }
            if (mSpecialErrorText.getVisibility() == View.VISIBLE) {
                ret = mSpecialErrorText.getText().toString();
            }
        } catch (Exception e) {

        }

        return ret;
    }

}
