/*
 * Shows a confirmation dialog after a transponder is registered, in one of two variants chosen by
 * a boolean argument. onCreate reads the flag, onViewCreated marks the view ready and builds the
 * UI, and onResume logs an analytics hit on every resume. The flex variant replaces the title and
 * message and appends a clickable learn-more link that opens a manuals page in the browser. The
 * other variant appends a clickable results link that navigates to the home screen. In both
 * variants the button only dismisses the dialog.
 */
package com.dornevik.speedhive.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.activities.router.SpeedhiveScreen;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.KoinBridge;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link TransponderRegisteredFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TransponderRegisteredFragment extends DialogFragment {
    /**
     * Bundle key for the flex flag, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays false when no arguments are attached.
     */
    private boolean mIsFlex = false;


    /**
     * Set in onViewCreated; setupUI builds nothing until it is true.
     */
    private boolean isViewCreated;

    private final String ANALYTICS_TAG = "Register Transponder Done";

    public TransponderRegisteredFragment() {
        // Required empty public constructor
    }


    public static TransponderRegisteredFragment newInstance(boolean isFlex) {
        TransponderRegisteredFragment fragment = new TransponderRegisteredFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isFlex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsFlex = getArguments().getBoolean(ARG_PARAM1, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_transponder_registered, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        setupUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so coming back to the dialog counts again; the tag is paired
        // with MainActivity's simple name.
        AnalyticsManager.getInstance().track(MainActivity.class.getSimpleName(), ANALYTICS_TAG);
    }

    private void setupUI() {
        // All three conditions must hold; otherwise nothing is wired and an error is logged.
        if (isViewCreated && getActivity() != null && getView() != null) {
            TextView tv_message = getView().findViewById(R.id.messageTextView);
            Button btn_done = getView().findViewById(R.id.done);

            if (btn_done != null) {
                // The button is made visible in both variants, whatever the layout sets.
                btn_done.setVisibility(View.VISIBLE);
            }

            if (mIsFlex) {
                TextView tv_title = getView().findViewById(R.id.titleTextView);
                if (tv_title != null) {
                    tv_title.setText(R.string.transponder_message_transponder_registered_flex);
                }
                if (tv_message != null) {
                    tv_message.setText(R.string.transponder_message_all_race_results_available_flex);
                    // The space separates the message from the appended link span.
                    tv_message.append(" ");
                    tv_message.append(getLearnMore());
                    // LinkMovementMethod routes taps to the ClickableSpan; without it the link
                    // text would not respond.
                    tv_message.setMovementMethod(LinkMovementMethod.getInstance());
                }

                if (btn_done != null) {
                    btn_done.setText(R.string.general_ok);

                    btn_done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            } else {
                if (tv_message != null) {
                    // Set here too so the results span receives taps.
                    tv_message.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_message.append(" ");
                    tv_message.append(getMyResults());
                }

                if (btn_done != null) {
                    btn_done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }
        } else {
            Log.e("TX_REGISTERED", "TX Registered View not created yet");
        }
    }

    public SpannableString getMyResults() {
        // The span covers the label from 0 to its length, so the whole text acts as the link.
        SpannableString s = new SpannableString(getString(R.string.menu_results));
        s.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (getActivity() != null) {
                    // Navigates through the root navigator to the home screen, and is skipped once
                    // the fragment has no activity.
                    KoinBridge.INSTANCE.getRootNavigator().popupAndOpen(SpeedhiveScreen.Home, null);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // The accent color replaces the default link color, and the underline is removed.
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(getResources().getColor(R.color.app_accent));

            }
        }, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public SpannableString getLearnMore() {
        SpannableString s = new SpannableString(getString(R.string.general_learn_more));
        s.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (getActivity() != null) {
                    // Opens the fixed manuals address in a browser through ActivityHelper.
                    ActivityHelper.openBrowser(getActivity(), "https://www.racetiming.example/manuals");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline

                // The color is applied only while the fragment is attached, since getResources
                // needs a host; otherwise the default link color stays, still without an
                // underline.
                if (isAdded()) {
                    ds.setColor(getResources().getColor(R.color.app_accent));
                }

            }
        }, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

}
