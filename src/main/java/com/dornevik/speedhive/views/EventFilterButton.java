/*
 * A filter button that shows an icon and a short title for one of three filters: sport, country or
 * date. Each setter fills both views from its model, and the country and date setters use fixed
 * icons. An empty country code or a recent timespan shows a localized all or recent label in upper
 * case. setEnabled tints both views with the accent or disabled color, and it is the only place
 * text and icon colors are set here.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.models.eventresults.Country;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.eventresults.Timespan;

public class EventFilterButton extends LinearLayout {

    /**
     * Copy of the constructor context, used only for color lookups in setEnabled.
     */
    private Context context;
    private ImageView mIconImageView;
    private TextView mTitleText;

    public EventFilterButton(Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    public EventFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs, 0);
    }

    public EventFilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.event_filter_button, this);
        mIconImageView = findViewById(R.id.icon_image_view);
        mTitleText = findViewById(R.id.title_text);
    }

    public void setSport(Sport sport) {
        // Requires a non-null sport and short name; upper-casing uses the default locale.
        mTitleText.setText(sport.getShortName().toUpperCase());
        mIconImageView.setImageResource(sport.getIconMini());
    }

    public void setCountry(Country country) {
        mIconImageView.setImageResource(R.drawable.pin);

        // Requires a non-null alpha2 code. An empty code shows the all-countries label instead.
        if (country.getAlpha2().isEmpty()) {
            mTitleText.setText(getResources().getString(R.string.country_filter_all).toUpperCase());
        } else {
            // A non-empty code is shown as stored, without upper-casing.
            mTitleText.setText(country.getAlpha2());
        }
    }

    public void setDate(Timespan timespan) {
        mIconImageView.setImageResource(R.drawable.calendar);

        if (timespan.isRecent()) {
            mTitleText.setText(getResources().getString(R.string.date_filter_recent).toUpperCase());
        } else {
            mTitleText.setText(timespan.getTitle());
        }
    }

    @Override
    public void setEnabled(boolean bool) {
        // The super call runs first, then both children are recolored and given the same enabled
        // state, so state-based drawables in them follow this button.
        super.setEnabled(bool);

        if (bool) {
            mTitleText.setTextColor(ContextCompat.getColor(context, R.color.app_accent));
            // setColorFilter with a plain color tints the icon using the default SRC_ATOP mode.
            mIconImageView.setColorFilter(ContextCompat.getColor(context, R.color.app_accent));
        } else {
            mTitleText.setTextColor(ContextCompat.getColor(context, R.color.disabled_view));
            mIconImageView.setColorFilter(ContextCompat.getColor(context, R.color.disabled_view));
        }

        mTitleText.setEnabled(bool);
        mIconImageView.setEnabled(bool);
    }
}
