/*
 * Shows a rate-the-app dialog that the user cannot cancel, with a transparent window background.
 * Once its view exists, it logs a screen view, reads the installed version name and wires two
 * buttons. Yes logs an event tagged with that version, opens the Play Store, dismisses the dialog
 * and records that the app was reviewed. No logs an event and only dismisses the dialog.
 */
package com.dornevik.speedhive.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.google.GooglePlayHelper;

public class AskReviewFragment extends DialogFragment {

     /**
      * Screen name sent to analytics from onViewCreated.
      */
     private final String ANALYTICS_TAG = "Rate our App Popup";


    public AskReviewFragment() {

    }

    /**
     * The arguments bundle is empty; the factory only gives callers a standard way to create the
     * fragment.
     */
    public static AskReviewFragment newInstance() {
        AskReviewFragment fragment = new AskReviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ask_review, container, false);

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Replaces the default window background with a transparent one, so only the
                // inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }

        // Back presses and outside taps will not close the dialog; the two buttons dismiss it.
        setCancelable(false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.getInstance().trackView(getActivity(), ANALYTICS_TAG);
        final View contentView = getView();
        if (contentView != null) {

            // Stays empty if the package lookup throws, and events are then logged with an empty
            // label.
            String versionName = "";
            try {
                versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }

            // Copied to a final local so the anonymous listeners can capture it.
            final String finalVersionName = versionName;

            Button yesButton = (Button) contentView.findViewById(R.id.positive);
            if (yesButton != null) {
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing runs if the dialog is already gone.
                        if (getDialog() != null) {
                            AnalyticsManager.getInstance().trackEvent("Rate our App", "Click Yes", finalVersionName);
                            GooglePlayHelper.Companion.openGooglePlayStore(getActivity());
                            getDialog().dismiss();
                            // The reviewed flag is saved after dismissal; the No button never sets
                            // it.
                            UserPreferencesHelper.setIsAppReviewed(getContext(), true);
                        }
                    }
                });
            }

            Button noButton = (Button) contentView.findViewById(R.id.negative);
            if (noButton != null) {
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getDialog() != null) {
                            AnalyticsManager.getInstance().trackEvent("Rate our App", "Click No", finalVersionName);
                            getDialog().dismiss();
                        }
                    }
                });
            }
        }
    }
}
