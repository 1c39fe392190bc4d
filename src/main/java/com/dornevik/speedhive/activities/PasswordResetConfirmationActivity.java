/*
 * Confirmation screen shown after a password reset request, with the email address taken from the
 * stored signup model. A clickable span in the text sends the reset request again through an
 * RxJava call and shows the outcome as a toast, and a second span opens a help page in the
 * browser. The not-now button and the back button both mark onboarding as finished, set RESULT_OK
 * and close the screen, as does a RESULT_OK returned from a create-password screen.
 */
package com.dornevik.speedhive.activities;

import android.app.Activity;
import android.content.Context;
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
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.products.accounts.EmailUser;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.utils.RequestCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public class PasswordResetConfirmationActivity extends BaseActivity {

    private TextView mMailTextView, mResendTextView;
    private Button notNowButton;

    public static Intent newIntent(Context context) {
        return new Intent(context, PasswordResetConfirmationActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_password_reset_confirmation);
        setupToolbarBackButton();

        setupUI();
    }

    @Override
    protected void setupUI() {
        mMailTextView = (TextView) findViewById(R.id.mailTextView);
        mResendTextView = (TextView) findViewById(R.id.resendTextView);
        notNowButton = (Button) findViewById(R.id.notNowButton);

        setupListeners();
    }

    /**
     * With no stored signup model the method returns early, leaving the email, the links and the
     * not-now listener unset; back still closes the screen through onBackPressed.
     */
    private void setupListeners() {

        UserReturnModel userSignupModel = UserPreferencesHelper.getUserSignupModel(this);
        if(userSignupModel == null) {
            return;
        }

        if(mMailTextView != null)
            mMailTextView.append(userSignupModel.email);

        if(mResendTextView != null) {

            SpannableString resendSpan = new SpannableString(getString(R.string.signup_confirmation_resend_email_Link_resend));
            ClickableSpan resendClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    EmailUser emailUser = new EmailUser();
                    emailUser.email = userSignupModel.email;

                    // Resends the reset request for the stored email; any successful emission
                    // shows the success toast, and the response body is not read.
                    RestService.getInstance().usersAndProductsApi().requestPasswordReset(emailUser).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {
                                    Toast.makeText(PasswordResetConfirmationActivity.this,
                                            R.string.password_reset_confirmation_resend_email_toast_success, Toast.LENGTH_SHORT).show();
                            }, e -> {
                                Log.e(getClass().getName(), "requestPasswordReset returned error: " + e.toString());

                                int stringRes = R.string.signup_confirmation_resend_email_toast_error;
                                // Only HTTP errors are examined; other errors keep the default
                                // error toast.
                                if(e instanceof HttpException) {
                                    switch (((HttpException)e).code()) {
                                        // A 204 that surfaces as an error still counts as sent, so
                                        // the success toast is shown.
                                        case HttpURLConnection.HTTP_NO_CONTENT:
                                            stringRes = R.string.password_reset_confirmation_resend_email_toast_success;
                                            break;
                                        case HttpURLConnection.HTTP_NOT_FOUND:
                                        // 404, 409 and any other status all show the same error
                                        // message as the default.
                                        case HttpURLConnection.HTTP_CONFLICT:
                                            stringRes = R.string.signup_confirmation_resend_email_toast_error;
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                Toast.makeText(PasswordResetConfirmationActivity.this, stringRes, Toast.LENGTH_SHORT).show();
                            });
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Both links are drawn in the accent color without an underline.
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }
            };
            // The span covers the whole link string, so any tap on that word or phrase triggers
            // it.
            resendSpan.setSpan(resendClickable, 0, resendSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString needHelpSpan = new SpannableString(getString(R.string.signup_confirmation_resend_email_Link_needhelp));
            ClickableSpan needHelpClickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openBrowser("https://app.vendor.example/inapp.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }
            };
            needHelpSpan.setSpan(needHelpClickable, 0, needHelpSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The text is built as part1, a space, the resend link, a space, part2, then the help
            // link with no space before it.
            mResendTextView.setText(getString(R.string.signup_confirmation_resend_email_part1));
            mResendTextView.append(" ");
            mResendTextView.append(resendSpan);
            mResendTextView.append(" ");
            mResendTextView.append(getString(R.string.create_password_resend_email_part2));
            mResendTextView.append(needHelpSpan);

            // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
            mResendTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(notNowButton != null) {
            notNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateToNextScreen();
                }
            });
        }

    }

    /**
     * Back does not simply pop the screen; it runs the same completion as the not-now button.
     */
    @Override
    public void onBackPressed() {
        navigateToNextScreen();
    }

    /**
     * Marks onboarding as FINISHED before closing, so each exit route records that onboarding is
     * done.
     */
    private void navigateToNextScreen() {
        setResult(Activity.RESULT_OK);
        UserPreferencesHelper.setOnboardingState(this, OnboardingState.FINISHED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == RequestCode.CREATE_PASSWORD.ordinal() && resultCode == RESULT_OK) {
            navigateToNextScreen();
        }
    }
}
