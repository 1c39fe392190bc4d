/*
 * Fills a LinearLayout with one right-aligned, single-line TextView per section string of a
 * SessionsItemViewModel. The layout is cleared first, so binding the same layout again replaces
 * the old columns instead of appending to them. An exception during the rebuild is reported to
 * analytics and leaves whatever views were already added.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class SessionsBindingAdapter {

    public static void setSessionsItemViewModel(LinearLayout layout, SessionsItemViewModel viewModel) {

        // A null layout or view model leaves the layout unchanged.
        if (layout == null) {
            return;
        }

        if (viewModel == null) {
            return;
        }

        try {

            // remove items
            layout.removeAllViews();

            for (CharSequence name : viewModel.getSections()) {

                TextView textView = getSectionTextView(name, layout.getContext());
                layout.addView(textView);
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException("SessionsBindingAdapter", e);
        }
    }

    private static TextView getSectionTextView(CharSequence name, Context context) {
        TextView textView = new TextView(context);
        textView.setText(name);

        // A fixed width from resources makes every column the same width in all rows.
        int width = (int) context.getResources().getDimension(R.dimen.column_width_m);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        textView.setLayoutParams(layoutParams);

        textView.setGravity(Gravity.RIGHT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));

        int padding = (int) context.getResources().getDimension(R.dimen.padding_s);
        int paddingVertical = 0;
        textView.setPadding(padding, paddingVertical, padding, paddingVertical);
        textView.setMaxLines(1);

        // setTextAppearance(int) without a Context exists only from API 23, so older devices skip
        // the style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(R.style.Text_ListItem);
        }
        // Set after the text appearance, so this pixel size overrides any size the style sets.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) context.getResources().getDimension(R.dimen.font_size_m));

        return textView;
    }
}
