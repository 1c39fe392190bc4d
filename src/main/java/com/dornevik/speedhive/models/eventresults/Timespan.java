/*
 * Represents either an open-ended "recent" range or a fixed anchor date, from which start and end
 * date strings are built. A recent Timespan gives empty titles and null start and end dates.
 * Calling changeMonth or changeYear switches it to a fixed date. Formatting uses shared static
 * SimpleDateFormat instances, and failures are reported to AnalyticsManager with a fallback string
 * returned instead of an exception.
 */
package com.dornevik.speedhive.models.eventresults;

import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Timespan implements Serializable {

    /**
     * The yyyy-MM-dd form parses incoming strings and formats toString, getStartDate and
     * getEndDate output.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM '\u2018'yy", Locale.getDefault());


    /**
     * Number of days getStartDate moves back from the anchor.
     */
    private static final int DAYS_TO_SUBTRACT = 3;
    private Date    timespanValue;
    private boolean recent;

    /**
     * Marks the span recent and anchors it at the current time, without passing it through
     * resetDate.
     */
    public Timespan() {
        recent = true;
        timespanValue = new Date();
    }

    /**
     * A given date makes a non-recent span, stored after DateHelper.resetDate has processed it.
     */
    public Timespan(Date date) {
        recent = false;
        timespanValue = DateHelper.resetDate(date);
    }

    public String getTitle() {
        if (recent) {
            return "";
        }

        try {
            return shortDateFormat.format(timespanValue);
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return timespanValue.toString();
        }
    }

    /**
     * Null or empty input and any unparsable string all give a recent Timespan, and a parse
     * failure is also reported. Parsing is lenient by default, so a month of 13 rolls into the
     * next year rather than failing.
     */
    public static Timespan getTimespan(String date) {
        if (date == null || date.isEmpty())
            return new Timespan();

        try {
            Date timestampStart = dateFormat.parse(date);
            return new Timespan(timestampStart);
        } catch (ParseException e) {
            AnalyticsManager.getInstance().trackException(Timespan.class.getName(), e);
            return new Timespan();
        }
    }

    public boolean isRecent() {
        return recent;
    }

    /**
     * Only flips the flag and leaves timespanValue as it is, so clearing recent on a default
     * instance exposes its creation time.
     */
    public void setRecent(boolean recent) {
        this.recent = recent;
    }

    public Date getTimespanValue() {
        return timespanValue;
    }

    @Override
    public String toString() {
        // Returns "" both for recent spans and on format failure, whereas getTitle falls back to
        // Date.toString.
        if (recent) {
            return "";
        }

        try {
            return dateFormat.format(timespanValue);
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return "";
        }
    }

    /**
     * Leaves recent mode and passes value unchanged to DateHelper.changeMonth to move the anchor.
     */
    public void changeMonth(int value) {
        recent = false;
        timespanValue = DateHelper.changeMonth(timespanValue, value);
    }

    /**
     * Leaves recent mode and passes value unchanged to DateHelper.changeYear.
     */
    public void changeYear(int value) {
        recent = false;
        timespanValue = DateHelper.changeYear(timespanValue, value);
    }

    /**
     * Null when recent; otherwise formats the date DateHelper.setLastDayMonth derives from the
     * anchor, or returns Date.toString if that fails.
     */
    public String getEndDate() {
        if (isRecent()) {
            return null;
        }
        try {
            return dateFormat.format(
                    DateHelper.setLastDayMonth(timespanValue));
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return timespanValue.toString();
        }
    }

    /**
     * Null when recent; otherwise the anchor moved back 3 days, so the range starts three days
     * before the anchored date.
     */
    public String getStartDate() {
        if (isRecent()) {
            return null;
        }
        try {
            return dateFormat.format(
                    DateHelper.subtractDays(timespanValue, DAYS_TO_SUBTRACT));
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return timespanValue.toString();
        }
    }
}
