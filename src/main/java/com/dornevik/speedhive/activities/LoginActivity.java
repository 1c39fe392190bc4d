/*
 * Runs the email and password login screen and sends the user on afterwards. A login runs as a
 * chain of RxJava calls, each done on the io scheduler with its result handled on the main thread:
 * an OAuth token, then the user's credentials, then the product chips, with a profile fetch
 * started alongside. Each step passes the token and user model to the next. onLoginSuccessful and
 * onLoginFailed reset the shared form, progress bar and error views. Two intent extras set whether
 * the back button works and whether sport selection opens after login or skip; the sport chosen
 * there is saved and ends the screen.
 */
package com.dornevik.speedhive.activities;

import android.app.Activity;
import android.content.Context;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.services.push.RegistrationIntentService;
import com.dornevik.speedhive.utils.BuildConfiguration;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.UserAndProductsApiUtils;
import com.dornevik.speedhive.utils.text.TextChangedWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class LoginActivity extends BaseActivity {

    /**
     * Screen name passed to trackView each time the activity resumes.
     */
    private final String ANALYTICS_TAG = "Login Screen";

    /**
     * When true, navigateToNextScreen opens SportSelectionActivity instead of finishing, and the
     * result of that screen decides how this one closes.
     */
    private boolean mShowSportSelection;
    /**
     * When true, onBackPressed does nothing and enableBackButton is not called, so the user must
     * log in or skip.
     */
    private boolean mDisableBackButton;

    private EditText mEmailText;
    private EditText mPasswordText;
    private TextView mLoginErrorText;
    private TextView mLoginConnectionErrorText;
    private Button mLoginButton;

    private ProgressBar mProgressBar;

    /**
     * Builds the launch intent; onCreate reads the same two extra keys back and defaults each to
     * false when it is absent.
     */
    public static Intent newIntent(Context context, boolean showSportSelection, boolean disableBackButton) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("extraShowSportSelection", showSportSelection);
        intent.putExtra("extraDisableBackButton", disableBackButton);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView(ANALYTICS_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionBarTitle(getString(R.string.login_title));
        setupToolbarBackButton();

        // Receive passed extras
        mShowSportSelection = getIntent().getBooleanExtra("extraShowSportSelection", false);
        mDisableBackButton = getIntent().getBooleanExtra("extraDisableBackButton", false);
        // The toolbar back button is only enabled here when back navigation is allowed, which
        // matches the check in onBackPressed.
        if(!mDisableBackButton) {
            enableBackButton();
        }
        setupUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from sport selection is handled; a cancelled selection leaves this
        // screen open on the login form.
        if(requestCode == RequestCode.SPORT_SELECTION.ordinal() && resultCode == RESULT_OK) {
            if(data != null) {
                // The chosen sport arrives as the "sport" extra; when it is null, nothing is
                // saved, but the screen still ends below.
                Sport selectedSport = (Sport) data.getExtras().get("sport");
                if(selectedSport != null) {
                    UserPreferencesHelper.setSport(this, selectedSport.getApiName());
                    // Flags the main screen to reload, since the saved sport has changed.
                    MainActivity.Companion.setSETTINGS_CHANGED(true);
                }
            }
            // Replaces whatever result navigateToNextScreen set earlier, so the caller receives
            // RESULT_OK even when the login was skipped.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When back is disabled the press is swallowed with no tracking event.
        if(!mDisableBackButton) {
            super.onBackPressed();
            // The event label is whichever error message is showing at that moment, or an empty
            // string.
            trackEvent("Authentication", "Click Back", getShownErrorMessage());
        }
    }

    @Override
    protected void setupUI() {
        mEmailText = (EditText) findViewById(R.id.email_text);
        mPasswordText = (EditText) findViewById(R.id.password_text);
        // Debug builds start with the form already filled, so toggleLoginButton below enables the
        // button at once.
        if(BuildConfiguration.DEBUG) {
            mEmailText.setText("support@vendor.example");
            mPasswordText.setText("PASSWORD_PLACEHOLDER");
        }


        mLoginErrorText = (TextView) findViewById(R.id.login_error_text);
        mLoginConnectionErrorText=(TextView) findViewById(R.id.connection_error_text);
        mLoginButton = (Button) findViewById(R.id.create_password_button);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Views must be looked up before these calls, because every toggle method dereferences the
        // fields set above.
        toggleLoginButton();
        toggleLoginErrorText(false);
        toggleConnectionErrorText(false);
        toggleProgressBar(false);

        setupListeners();
    }

    private void setupListeners() {
        // Both text watchers re-run the empty check on every edit, so the login button is enabled
        // only while both fields hold non-blank text.
        mEmailText.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleLoginButton();
            }
        });

        mPasswordText.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                toggleLoginButton();
            }
        });

        mPasswordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard Done action on the password field starts a login without checking
                // for empty fields, unlike the login button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginUser();
                    handled = true;
                }
                return handled;
            }
        });

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Authentication", "Submit Login", getShownErrorMessage());
                loginUser();
            }
        });

        Button mForgotPasswordButton = (Button) findViewById(R.id.forgot_password_button);
        mForgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Authentication", "Click Forgot Password", getShownErrorMessage());
                openBrowser("https://account.vendor.example/en/forgotpassword");
            }
        });

        Button mSignUpButton = (Button) findViewById(R.id.sign_up_button);
        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Authentication", "Click Signup CTA", getShownErrorMessage());
                openBrowser("https://account.vendor.example/en/signup");
            }
        });

        Button mSkipLoginButton = (Button) findViewById(R.id.skip_login_button);
        mSkipLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Authentication", "Click Cancel Login", getShownErrorMessage());
                // Skipping counts as an unsuccessful login, so the result is RESULT_CANCELED
                // unless sport selection follows.
                navigateToNextScreen(false);
            }
        });
    }

    private void loginUser() {
        // Locks the inputs and the button while the requests run, so a second tap cannot start
        // another login; onLoginSuccessful and onLoginFailed unlock them.
        toggleLoadingUI(false);
        toggleProgressBar(true);

        // Both values are trimmed, so surrounding spaces in the password are dropped before it is
        // sent.
        String mEmail = mEmailText.getText().toString().trim();
        String mPassword = mPasswordText.getText().toString().trim();

        requestLogin(mEmail, mPassword);
    }

    /**
     * Last step of a login. It runs even when the product chips call fails or returns null,
     * because checkForAccountsProductsChips calls it on every outcome.
     */
    private void onLoginSuccessful() {
        // Tells the main screen to reload the profile, my results and live timing for the new
        // user.
        MainActivity.Companion.setREFRESH_PROFILE(true);
        MainActivity.Companion.setREFRESH_MY_RESULTS(true);
        MainActivity.Companion.setREFRESH_LIVE_TIMING(true);
        toggleLoginErrorText(false);
        toggleConnectionErrorText(false);
        toggleProgressBar(false);
        toggleLoadingUI(true);
        // Push registration starts before the screen closes; if Play Services is missing and the
        // error can't be resolved, checkPlayServices calls finish() here.
        registerWithNotificationHubs();

        navigateToNextScreen(true);
    }

    /**
     * Shows the same credentials error for every failure in the chain, including network errors
     * and null responses; the connection error view stays hidden.
     */
    private void onLoginFailed() {
        toggleLoginErrorText(true);
        toggleConnectionErrorText(false);
        toggleProgressBar(false);
        toggleLoadingUI(true);
    }

    /**
     * First step: asks for a token using the password grant type, sending the rendered client
     * authorization string with the user's email and password.
     */
    private void requestLogin(final String email, String password) {
        RestService.getInstance().usersAndProductsApi().getToken(UserAndProductsApiUtils.renderAuthorizationString(this), "password", email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if(model != null) {
                        requestUserCredentials(email, model);
                    } else {
                        Log.e(getClass().getName(), "OAuthTokenModel returned NULL");
                        onLoginFailed();
                    }
                }, e -> {
                    onLoginFailed();
                });
    }

    /**
     * Second step: builds an Authorization value of the form "tokenType accessToken", for example
     * "Bearer abc123", and uses it to fetch the user record for the email.
     */
    private void requestUserCredentials(final String email, final OAuthTokenModel oAuthTokenModel) {
        final String authorizationString = String.format("%s %s", oAuthTokenModel.tokenType, oAuthTokenModel.accessToken);
        EmailUser emailUser = new EmailUser();
        emailUser.email = email;

        RestService.getInstance().usersAndProductsApi().getUserCredentials(authorizationString, emailUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if(model != null) {
                        // The token and the user model are saved together, and later calls read
                        // them as one set of credentials.
                        UserPreferencesHelper.setUserLoginCredentials(this, new UserLoginCredentials(oAuthTokenModel, model));
                        CrashlyticsWrapper.INSTANCE.setUserId(model.userId);
                        // The same authorization string is reused, so a new token is not needed
                        // for the remaining calls.
                        checkForAccountsProductsChips(authorizationString, model);
                    } else {
                        Log.e(getClass().getName(), "UserReturnModel returned NULL");
                        onLoginFailed();
                    }
                }, e -> {
                    onLoginFailed();
                });
    }

    /**
     * Third step: fetches the user's product chips. The profile fetch starts only when the chips
     * model is non-null, yet onLoginSuccessful runs whether the result is a model, null or an
     * error.
     */
    private void checkForAccountsProductsChips(String authStrig, UserReturnModel model) {
        RestService.getInstance().usersAndProductsApi().getAccountsProductsChips(authStrig, model.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dorneVikProductsChipsModel -> {
                    if(dorneVikProductsChipsModel != null) {
                        UserPreferencesHelper.setAccountsProductsChipsModel(this, dorneVikProductsChipsModel);
                        getSpeedhiveProfile(authStrig, model);
                    } else {
                        Log.e(getClass().getName(), "AccountsProductsChipsModel returned NULL");
                    }
                    onLoginSuccessful();
                }, e -> {
                    Log.e(getClass().getName(), "AccountsProductsChipsModel returned error: " + e.toString());
                    onLoginSuccessful();
                });
    }

    /**
     * Fire-and-forget: the screen may already have closed when this completes. A success stores
     * the profile, and a failure is only logged to analytics when it has a message.
     */
    private void getSpeedhiveProfile(String authString, UserReturnModel model) {
        RestService.getInstance().usersAndProductsApi()
                .getSpeedhiveProfile(authString, model.userId, model.userId, true, true, true, true, new Date().getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    UserPreferencesHelper.setSpeedhiveProfile(this, profile);
                }, e -> {
                    String message = e.getMessage();
                    if(!StringUtils.isEmpty(message)) {
                        AnalyticsManager.getInstance().log(LoginActivity.class.getSimpleName(), message);
                    }
                });
    }

    /**
     * Showing the view also records an "Error Appear" event, read after the view is made visible
     * so the shown text is the label.
     */
    private void toggleConnectionErrorText(boolean testShown) {
        if(testShown) {
            mLoginConnectionErrorText.setVisibility(View.VISIBLE);
            trackEvent("Authentication", "Error Appear", getShownErrorMessage());
        } else {
            mLoginConnectionErrorText.setVisibility(View.GONE);
        }
    }

    private void toggleLoginErrorText(boolean testShown) {
        if(testShown) {
            mLoginErrorText.setVisibility(View.VISIBLE);
            trackEvent("Authentication", "Error Appear", getShownErrorMessage());
        } else {
            mLoginErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Blank means empty after trimming, so an email made only of spaces keeps the button disabled.
     */
    private void toggleLoginButton() {
        String mEmail = mEmailText.getText().toString().trim();
        String mPassword = mPasswordText.getText().toString().trim();

        if(StringUtils.isEmpty(mEmail) || StringUtils.isEmpty(mPassword)) {
            mLoginButton.setEnabled(false);
        } else {
            mLoginButton.setEnabled(true);
        }
    }

    private void toggleProgressBar(boolean isLoading) {
        if(isLoading) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Also controls the login button, so enabling the UI after a failure turns the button on even
     * if a field was cleared in the meantime.
     */
    private void toggleLoadingUI(boolean enabled) {
        mEmailText.setEnabled(enabled);
        mPasswordText.setEnabled(enabled);
        mLoginButton.setEnabled(enabled);
    }

    /**
     * The result is set before a possible sport selection; onActivityResult may overwrite it when
     * that screen returns RESULT_OK.
     */
    private void navigateToNextScreen(boolean loginSuccessful) {
        if(loginSuccessful) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        if(mShowSportSelection) {
            startActivityForResult(SportSelectionActivity.newIntent(this, loginSuccessful, null, false, false), RequestCode.SPORT_SELECTION.ordinal());
        } else {
            finish();
        }
    }

    /**
     * Returns the login error text first, then the connection error text, otherwise an empty
     * string; any exception, such as views not yet bound, also yields an empty string.
     */
    private String getShownErrorMessage() {
        try {
            if (mLoginErrorText.getVisibility() == View.VISIBLE) {
                return mLoginErrorText.getText().toString();
            } else if (mLoginConnectionErrorText.getVisibility() == View.VISIBLE) {
                return mLoginConnectionErrorText.getText().toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * Returns true only when Play Services reports SUCCESS. A resolvable error shows the platform
     * dialog; any other error finishes the activity, and both return false.
     */
    protected boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000)
                        .show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    public void registerWithNotificationHubs() {
        if (checkPlayServices()) {
            // Start the push registration service.
            startService(RegistrationIntentService.newIntent(this, true));
        }
    }

    class Wrapper {
        OAuthTokenModel oAuthTokenModel;

        public Wrapper(OAuthTokenModel oAuthTokenModel) {
            this.oAuthTokenModel = oAuthTokenModel;
        }
    }
}
