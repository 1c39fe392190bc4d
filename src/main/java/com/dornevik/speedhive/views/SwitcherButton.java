/*
 * A two-segment toggle between a race choice and a qualifying choice. The choice is held in
 * mIsRaceSelected and starts on race. A click on either button sets the flag, restyles both
 * buttons through updateButtonLayout, and then runs the optional valueChanged callback.
 * enableRaceButton drives the same path in code via performClick, so the callback also fires for
 * programmatic changes, even when the choice is unchanged.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dornevik.speedhive.R;

public class SwitcherButton extends LinearLayout {

    /**
     * Optional callback run from the click handlers after the flag and styling are updated. Any
     * exception it throws is caught and printed, so it never leaves the click handler.
     */
    public Runnable valueChanged;

    private ImageButton mRaceButton;
    private ImageButton mQualiSwitcher;
    /**
     * True means the race button is selected; read through getIsRaceSelected.
     */
    private boolean mIsRaceSelected = true;

    public SwitcherButton(Context context) {
        super(context);
        init(null, 0);
    }

    public SwitcherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SwitcherButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.button_race_quali_switcher, this);
        mRaceButton = findViewById(R.id.raceImageButton);
        mQualiSwitcher = findViewById(R.id.qualiImageButton);

        mRaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsRaceSelected = true;
                updateButtonLayout(mIsRaceSelected);

                // The if governs the whole try statement, so a null callback skips it entirely.
                if (valueChanged != null)
                try {
                    valueChanged.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        mQualiSwitcher.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsRaceSelected = false;
                updateButtonLayout(mIsRaceSelected);
                if (valueChanged != null)
                try {
                    valueChanged.run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Styles the initial race selection; valueChanged is not run here.
        updateButtonLayout(mIsRaceSelected);
    }

    private void updateButtonLayout(boolean isRaceSelected) {
        // The two branches are mirror images: the selected button gets the window background with
        // a light primary icon, and the other gets the primary background with a secondary-text
        // icon tint.
        if (isRaceSelected) {
            // Update the background and the icon tint
            mRaceButton.setBackgroundResource(R.color.window_background);
            mRaceButton.setColorFilter(getResources().getColor(R.color.app_primary_light), PorterDuff.Mode.SRC_IN);

            mQualiSwitcher.setBackgroundResource(R.color.app_primary);
            mQualiSwitcher.setColorFilter(getResources().getColor(R.color.secondary_text), PorterDuff.Mode.SRC_IN);
        } else {
            // Update the background and the icon tint
            mRaceButton.setBackgroundResource(R.color.app_primary);
            mRaceButton.setColorFilter(getResources().getColor(R.color.secondary_text), PorterDuff.Mode.SRC_IN);

            mQualiSwitcher.setBackgroundResource(R.color.window_background);
            mQualiSwitcher.setColorFilter(getResources().getColor(R.color.app_primary_light), PorterDuff.Mode.SRC_IN);
        }
    }

    public boolean getIsRaceSelected() {
        return mIsRaceSelected;
    }

    /**
     * true clicks the race button and false clicks the qualifying button. Either way valueChanged
     * runs, even if that choice was already selected.
     */
    public void enableRaceButton(boolean shouldEnable) {
        if (shouldEnable)
            mRaceButton.performClick();
        else
            mQualiSwitcher.performClick();
    }
}
