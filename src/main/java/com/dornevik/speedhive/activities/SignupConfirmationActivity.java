/*
 * Shows the check-your-email screen after sign-up. It reads the stored sign-up model, appends the
 * user's address to the mail text and turns one word of the resend text into a link that asks the
 * server to send the activation mail again. The not-now button opens a confirmation dialog.
 * Confirming it, or a successful return under the password-creation request code, marks onboarding
 * finished, sets RESULT_OK and closes the screen. Back is swallowed, so the screen is left only
 * through those paths, and setupUI must run after setContentView because it looks up views in that
 * layout.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.ErrorModel;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.RequestCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public class SignupConfirmationActivity extends BaseActivity {
    
    /**
     * Screen name sent on every resume, so coming back from the dialog or another activity logs
     * the view again.
     */
    private final String ANALYTICS_TAG = "Check Your Email Screen";
    /**
     * Screen name logged each time the continue-anonymously confirmation dialog is about to open.
     */
    private final String POPUP_ANALYTICS_TAG = "Continue as anonymous confirmation popup";
    
    private TextView mMailTextView;
    private TextView mResendTextView;
    private Button notNowButton;
    
    /**
     * The intent carries no extras because the email shown here comes from stored preferences, not
     * from the caller.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SignupConfirmationActivity.class);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Tracking here rather than in onCreate counts each return to the screen, not just its
        // creation.
        trackView(ANALYTICS_TAG);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_confirmation);
        // Views are looked up only after the layout is set; any id missing from it comes back
        // null, which setupListeners checks before use.
        setupUI();
    }

    @Override
    protected void setupUI() {
        mMailTextView = findViewById(R.id.mailTextView);
        mResendTextView = findViewById(R.id.resendTextView);
        notNowButton = findViewById(R.id.notNowButton);
        setupListeners();
    }

    /**
     * Not calling super keeps the activity open, so the caller gets no result until
     * navigateToNextScreen runs.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    private void setupListeners() {

        // Read once; the resend span captures this instance, so the address it sends is fixed at
        // setup even if the stored model changes later.
        final UserReturnModel userSignupModel = UserPreferencesHelper.getUserSignupModel(this);
        // Without a stored sign-up model only the not-now button is wired: no email line and no
        // resend link.
        if (userSignupModel==null) {            
            if(notNowButton != null){
                notNowButton.setOnClickListener(
                        (view) -> continueAnonymous()
                );
            }
            return;
        }                 

        if(mMailTextView!=null){
            // Appending keeps the layout's own prompt text and puts the address on a new line
            // below it.
            mMailTextView.append("\n");
            mMailTextView.append(userSignupModel.email);
        }

        if(mResendTextView != null){

            // Only this string becomes clickable: the span set below covers it from index 0 to its
            // full length, and the surrounding parts stay plain text.
            SpannableString resendLinkSpannableString = new SpannableString(getString(R.string.signup_confirmation_resend_email_Link_resend));
            ClickableSpan resendLinkClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    trackEvent("Authentication", "Click Resend Verification Email", "");

                    // The request body carries only the address. The call runs on the io scheduler
                    // and delivers on the main thread so the toasts can be shown.
                    final EmailUser emailUser = new EmailUser();
                    emailUser.email = userSignupModel.email;
                    RestService.getInstance().usersAndProductsApi().resendAccountActivationMail(emailUser)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ErrorModel>() {
                                                   @Override
                                                   public void accept(ErrorModel returnModel) {
                                                       Toast.makeText(SignupConfirmationActivity.this, R.string.signup_confirmation_resend_email_toast_success, Toast.LENGTH_SHORT).show();
                                                   }
                                               },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                                Log.e(getClass().getName(), "resendAccountActivationMail returned error: " + throwable.toString());
                                                // Starts from the generic error text so any failure
                                                // without a matching HTTP code, such as a network
                                                // error, still shows it.
                                                String toastMessage = getString(R.string.signup_confirmation_resend_email_toast_error);
                                                if (throwable instanceof HttpException) {
                                                    switch (((HttpException)throwable).code()) {
                                                        // A 204 that arrives here as an HttpException is
                                                        // shown with the success text; 404 and 409 keep the
                                                        // error text, as do all other codes.
                                                        case HttpURLConnection.HTTP_NO_CONTENT:
                                                            toastMessage = getString(R.string.signup_confirmation_resend_email_toast_success);
                                                            break;
                                                        case HttpURLConnection.HTTP_NOT_FOUND:
                                                            toastMessage = getString(R.string.signup_confirmation_resend_email_toast_error);
                                                            break;
                                                        case HttpURLConnection.HTTP_CONFLICT:
                                                            toastMessage = getString(R.string.signup_confirmation_resend_email_toast_error);
                                                            break;
                                                    }
                                                }
                                                Toast.makeText(SignupConfirmationActivity.this, toastMessage, Toast.LENGTH_SHORT).show();
                                            }
                                    });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link styling but drops the underline and applies the
                    // accent colour, so the link reads as coloured text.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }
            };

            // EXCLUSIVE_EXCLUSIVE keeps text appended right after it, such as the trailing space,
            // out of the clickable range.
            resendLinkSpannableString.setSpan(resendLinkClickableSpan, 0, resendLinkSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Assembled as part1, space, link, space, part2, so the link sits inside the sentence.
            mResendTextView.setText(getString(R.string.signup_confirmation_resend_email_part1));
            mResendTextView.append(" ");
            mResendTextView.append(resendLinkSpannableString);
            mResendTextView.append(" ");
            mResendTextView.append(getString(R.string.signup_confirmation_resend_email_part2));      
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
            // and the link would do nothing.
            mResendTextView.setMovementMethod(LinkMovementMethod.getInstance());
            
        }
        if(notNowButton != null){
            notNowButton.setOnClickListener(
                    (view) -> continueAnonymous()
            );
        }
    }

    private void continueAnonymous() {
        trackEvent("Authentication", "Click Continue as anonymous", "");
        trackView(POPUP_ANALYTICS_TAG);
        // The positive button finishes onboarding and closes the screen; the negative one only
        // dismisses the dialog and leaves the user here.
        ActivityHelper.createDialog(
                SignupConfirmationActivity.this, 
                getResources().getString(R.string.anonymous_alert_title), 
                getResources().getString(R.string.anonymous_alert_message),
                getResources().getString(R.string.anonymous_alert_yes),
                getResources().getString(R.string.anonymous_alert_no),
                ((dialog, id) -> {
                    trackEvent("Authentication", "Click Confirm Continue as anonymous", "");
                    dialog.dismiss();
                    navigateToNextScreen();
                }),
                ((dialog, id) -> {
                    trackEvent("Authentication", "Click Cancel Continue as anonymous", "");
                    dialog.dismiss();
                })
        ).show();
    }

    private void navigateToNextScreen() {
        // The result is set before finish so the caller receives RESULT_OK, and the FINISHED state
        // is stored before the screen goes away.
        setResult(RESULT_OK);
        UserPreferencesHelper.setOnboardingState(this, OnboardingState.FINISHED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return under the password-creation code completes onboarding; other
        // codes or a cancel leave the screen open. Codes are enum ordinals, so reordering
        // RequestCode changes their values.
        if (requestCode == RequestCode.CREATE_PASSWORD.ordinal() && resultCode == RESULT_OK) {
            navigateToNextScreen();
        }
    }
}
