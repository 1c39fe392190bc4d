/*
 * Renders the fixed-position cell of a classification row: it inflates its layout, keeps the
 * position text and best-lap indicator, and setClassification fills both from a Classification.
 * The position cell shows the status text when a status other than NORMAL is present. Otherwise it
 * shows the position within the class or the overall position, depending on the competition type.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;

public class ClassificationFixedListItem extends LinearLayout {

    private TextView mPositionText;
    private View mBestLapIndicator;

    public ClassificationFixedListItem(Context context) {
        super(context);
        init(null, 0);
    }

    public ClassificationFixedListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ClassificationFixedListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.classification_fixed_list_item, this);
        mPositionText = findViewById(R.id.position_text);
        mBestLapIndicator = findViewById(R.id.best_lap_indicator);
    }

    /**
     * Requires a non-null classification. The indicator is toggled with INVISIBLE rather than
     * GONE, so it keeps its space in the layout either way.
     */
    public void setClassification(Classification classification, boolean isBestLap, boolean isClassCompetition) {

        // The indicator is shown for the best lap and hidden otherwise.
        if (!isBestLap)
            mBestLapIndicator.setVisibility(INVISIBLE);
        else
            mBestLapIndicator.setVisibility(VISIBLE);

        String text = "";
        String status = classification.status;
        // The comparison ignores case, so a status of "normal" counts as NORMAL, and a null status
        // also falls through to the number. Example: status "X" with position 7 shows "X"; a null
        // status with positionInClass 2 in a class competition shows "2".
        if (status != null && !status.equalsIgnoreCase(Classification.StatusType.NORMAL.toString()))
            text = classification.status;
        else
            text = isClassCompetition ? String.valueOf(classification.positionInClass) :  String.valueOf(classification.position);

        mPositionText.setText(text);
    }
}
