/*
 * Renders the scrollable part of a classification row: a start number, a name with a per-call
 * width so rows line up, and two value columns. init records the default text colors of both value
 * columns. Each setClassification call first restores those colors and the normal typeface, then
 * applies best-lap highlighting, so a reused row keeps no highlight from an earlier bind. The
 * highlight goes to column 5 when it has text, or to column 4 when column 5 is absent and the
 * competition is by class.
 */
package com.dornevik.speedhive.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevik.speedhive.R;

public class ClassificationScrollListItem extends LinearLayout {

    private TextView mStartNumberText;
    private TextView mNameText;
    private TextView mColumn4Text;
    private TextView mColumn5Text;
    /**
     * Captured once in init after inflation; used to undo the best-lap color on every rebind.
     */
    private ColorStateList mDefaultColumn4TextColors;
    private ColorStateList mDefaultColumn5TextColors;

    public ClassificationScrollListItem(Context context) {
        super(context);
        init(null, 0);
    }

    public ClassificationScrollListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ClassificationScrollListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.classification_scroll_list_item, this);
        mStartNumberText = findViewById(R.id.start_number_text);
        mNameText = findViewById(R.id.name_text);
        mColumn4Text = findViewById(R.id.column4_text);
        mColumn5Text = findViewById(R.id.column5_text);
        mDefaultColumn4TextColors = mColumn4Text.getTextColors();
        mDefaultColumn5TextColors = mColumn5Text.getTextColors();
    }

    public void setClassification(int nameColumnWidth, String startNumber, String name, String column4Text, String column5Text, boolean isDriverBestLap, boolean isClassCompetition) {
        // Changing the existing LayoutParams in place only takes effect after requestLayout. The
        // name view must already have LayoutParams from the inflated layout.
        mNameText.getLayoutParams().width = nameColumnWidth;
        mNameText.requestLayout();

        mStartNumberText.setText(startNumber);
        mNameText.setText(name);

        mColumn4Text.setText(column4Text);
        mColumn4Text.setTypeface(null, Typeface.NORMAL);
        mColumn4Text.setTextColor(mDefaultColumn4TextColors);
        // A null column5Text hides the column with GONE, removing it from layout rather than only
        // blanking it.
        if (column5Text != null) {
            mColumn5Text.setVisibility(VISIBLE);
            mColumn5Text.setText(column5Text);

            mColumn5Text.setTypeface(null, Typeface.NORMAL);
            mColumn5Text.setTextColor(mDefaultColumn5TextColors);
            if (isDriverBestLap) {
                mColumn5Text.setTextColor(getResources().getColor(R.color.lap_time_best_overall));
                mColumn5Text.setTypeface(null, Typeface.BOLD);
            }
        } else {
            mColumn5Text.setVisibility(GONE);

            // Without column 5, column 4 is highlighted only in class competitions. A best lap in
            // an overall competition gets no styling on this path.
            if (isDriverBestLap && isClassCompetition) {
                mColumn4Text.setTextColor(getResources().getColor(R.color.lap_time_best_overall));
                mColumn4Text.setTypeface(null, Typeface.BOLD);
            }
        }
    }
}
