/*
 * Renders one lap row of a practice session. The row's lap is set through setItem, and the
 * practice activity is unwrapped from the same input the adapter was given. Getters choose colours
 * from the lap's status and split time strings into two spans of different colours. getSections
 * lines the lap's per-section values up with the activity's section columns.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.models.practice.Lap;
import com.dornevik.speedhive.models.practice.LapSection;
import com.dornevik.speedhive.models.practice.LapStatus;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.models.practice.Section;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SessionsItemViewModel extends BaseItemViewModel<Lap> {

    private PracticeActivity practiceActivity;

    public SessionsItemViewModel(ActivityComponent component, Parcelable inputData) {
        super(component);
        // Null input data leaves practiceActivity null, and getSections then returns an empty
        // list.
        practiceActivity = Parcels.unwrap(inputData);
    }

    @Override
    public void setItem(Lap lap) {
        // notifyChange refreshes every bound getter, because all of them read the new lap.
        viewModel = lap;
        notifyChange();
    }

    /**
     * Only a reference best is told apart; any other status, NORMAL included, gets the
     * personal-best colour.
     */
    public int getBestLapColor() {
        if (viewModel.lapStatus == LapStatus.REFERENCE_BEST) {
            return ContextCompat.getColor(appContext, R.color.lap_time_best_overall);
        } else {
            return ContextCompat.getColor(appContext, R.color.lap_time_best_personal);
        }
    }

    public int getLapTimeTextColor() {
        switch (viewModel.lapStatus) {
            case PERSONAL_BEST:
                return ContextCompat.getColor(appContext, R.color.lap_time_best_personal);
            case REFERENCE_BEST:
                return ContextCompat.getColor(appContext, R.color.lap_time_best_overall);
            default:
                return ContextCompat.getColor(appContext, R.color.primary_text);
        }
    }

    /**
     * Same status mapping as getLapTimeTextColor, but it returns resource ids, because
     * getPracticeColoredTime resolves the colours itself.
     */
    private int getLapTimeTextColorRes() {
        switch (viewModel.lapStatus) {
            case PERSONAL_BEST:
                return R.color.lap_time_best_personal;
            case REFERENCE_BEST:
                return R.color.lap_time_best_overall;
            default:
                return R.color.primary_text;
        }
    }

    /**
     * Colour for the trailing two characters of the lap time; a normal lap shows them in the
     * dimmed disabled colour.
     */
    private int getLapTimeMillisColorRes() {
        switch (viewModel.lapStatus) {
            case PERSONAL_BEST:
                return R.color.lap_time_best_personal;
            case REFERENCE_BEST:
                return R.color.lap_time_best_overall;
            default:
                return R.color.disabled_view;
        }
    }

    public boolean getIsBestLap() {
        return viewModel.lapStatus != LapStatus.NORMAL;
    }

    public String getLapNr() {
        return String.valueOf(viewModel.nr);
    }

    public CharSequence getLapTime() {
        return getPracticeColoredTime(viewModel.duration, getLapTimeTextColorRes(), getLapTimeMillisColorRes());
    }

    /**
     * An empty diff is shown as "-" instead of an empty coloured span.
     */
    public CharSequence getDiffPreviousLap() {
        if (StringUtils.isEmpty(viewModel.diffPrevLap)) {
            return "-";
        }
        return getPracticeColoredTime(viewModel.diffPrevLap, R.color.primary_text, R.color.disabled_view);
    }

    public CharSequence getTotalTime() {
        return getPracticeColoredTime(viewModel.sessionDuration, R.color.primary_text, R.color.disabled_view);
    }

    public String getSpeed() {
        return viewModel.getSpeedKph();
    }

    public String getVoltage() {
        return viewModel.getVoltage();
    }

    public String getTemp() {
        return viewModel.getTemp();
    }

    public void onClick() {
        // No reaction
    }

    /**
     * Returns one entry per section of the activity, in the activity's order, so each value falls
     * under its header column. Lap sections are matched by name only.
     */
    public ArrayList<CharSequence> getSections() {
        ArrayList<CharSequence> list = new ArrayList<>();
        if (practiceActivity == null || viewModel == null) {
            return list;
        }

        boolean found;

        for (Section section : practiceActivity.getSections()) {
            found = false;

            // Each lap section with a matching name adds an entry, so two lap sections with the
            // same name give two values for one column.
            for (LapSection item : viewModel.getSections()) {
                if (section.name.equals(item.name)) {
                    found = true;
                    // Speed trap sections show the speed in kph instead of a duration.
                    if (section.speedTrap) {
                        list.add(item.getSpeedKph());
                    } else {
                        list.add(getPracticeColoredTime(item.duration, R.color.primary_text, R.color.disabled_view));
                    }
                }
            }
            // A section with no match in this lap becomes "-", which keeps the columns aligned.
            if (!found) {
                list.add("-");
            }
        }
        return list;
    }

    /**
     * Splits the time into all but its last two characters and its last two characters, each in
     * its own colour. For example, "1:23.456" becomes "1:23.4" in textColor followed by "56" in
     * millisColor.
     */
    private CharSequence getPracticeColoredTime(String time, int textColor, int millisColor) {
        try {
            // With fewer than two characters this substring throws, and the catch returns the
            // input unchanged, uncoloured.
            String millis = time.substring(0, time.length() - 2);
            String microSeconds = time;
            // With exactly two characters, the first part is empty and the second is the whole
            // string.
            if (time.length() > 2) {
                microSeconds = time.substring(time.length() - 2);
            }

            SpannableStringBuilder str = new SpannableStringBuilder();

            Spannable text = new SpannableString(millis);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, textColor)), 0, millis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(text);

            text = new SpannableString(microSeconds);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(appContext, millisColor)), 0, microSeconds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(text);

            return str;
        } catch (Exception ex) {
            return time;
        }
    }
}
