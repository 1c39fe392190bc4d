/*
 * Backs a list footer: it shows the footer's text and, on click, opens an email chooser for
 * practice feedback whose body lists the device model, Android version and app version. setItem
 * stores the Footer and notifies bindings, so getText needs setItem to have run first.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.content.Intent;
import android.net.Uri;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;
import com.dornevik.speedhive.viewmodels.Footer;

public class SessionsFooterItemViewModel extends BaseItemViewModel<Footer> {

    // region Constructor

    public SessionsFooterItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    // endregion

    @Override
    public void setItem(Footer item) {

        this.viewModel = item;

        notifyChange();
    }

    public String getText() {
        return viewModel.text;
    }

    public void onClick() {

        try {

            // The body is three newlines, then three lines of label, two spaces and value for
            // model, SDK and app version, then two newlines.
            final String footerText = String.format(
                    "\n\n\n%s  %s\n%s  %s\n%s  %s\n\n",
                    appContext.getString(R.string.device_model),
                    ActivityHelper.getDeviceModel(),
                    appContext.getString(R.string.device_sdk),
                    ActivityHelper.getAndroidVersion(),
                    appContext.getString(R.string.app_version),
                    ActivityHelper.getAppVersion()
            );

            // ACTION_SENDTO with a mailto URI limits the choice to email apps.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setType("text/plain");
            email.setData(Uri.parse("mailto:contact@practice-app.example"));
            final String subjectLine = "Feedback Practice";
            email.putExtra(Intent.EXTRA_SUBJECT, subjectLine);
            email.putExtra(Intent.EXTRA_TEXT, footerText);
            // Any failure building or starting the intent is reported to analytics instead of
            // crashing the click.
            attachedActivity.startActivity(Intent.createChooser(email, subjectLine));

        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
    }
}
