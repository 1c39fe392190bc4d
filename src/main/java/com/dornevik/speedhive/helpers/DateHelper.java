/*
 * Static date and lap-time utilities. The Calendar-based helpers read or shift dates in the
 * device's default zone and locale. The lap-time methods treat a time string as an offset from the
 * epoch in UTC: getUtcTimeInMilliseconds parses it against LAPTIME_FORMATS, the difference methods
 * subtract two such values, and getUtcTimeString or getTimeString format milliseconds back using
 * the shortest pattern that still shows the leading unit. Formatting failures are mostly reported
 * to analytics and turned into an empty or fallback string, not an exception.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.BuildConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DateHelper {

    public static final String LAPTIME_HOURS = "H:mm:ss.SSS";
    public static final String LAPTIME_MINUTES = "m:ss.SSS";
    public static final String LAPTIME_SECONDS = "s.SSS";
    public static final String LAPTIME_HOURS_TWO_DIGITS = "HH:mm:ss.SSS";
    public static final String LAPTIME_MINUTES_TWO_DIGITS = "mm:ss.SSS";
    public static final String LAPTIME_SECONDS_TWO_DIGITS = "ss.SSS";
    public static final String LAPTIME_HOURS_TWO_DIGITS_NO_MS = "HH:mm:ss";
    public static final String LAPTIME_MINUTES_TWO_DIGITS_NO_MS = "mm:ss";
    public static final String LAPTIME_SECONDS_TWO_DIGITS_NO_MS = "ss";
    public static final String LAPTIME_HOURS_NO_MS = "H:mm:ss";
    public static final String LAPTIME_MINUTES_NO_MS = "m:ss";
    public static final String LAPTIME_SECONDS_NO_MS = "s";
    public static final String LAPTIME_HOURS_SHORT = "H:mm:ss.S";
    public static final String LAPTIME_MINUTES_SHORT = "m:ss.S";
    public static final String LAPTIME_SECONDS_SHORT = "s.S";

    /**
     * Order matters. getUtcTimeInMilliseconds tries only formats with the same length as the input
     * and stops at the first one that parses. For example, "1:23.456" (8 characters) is read with
     * m:ss.SSS before HH:mm:ss is ever tried.
     */
    public static final String[] LAPTIME_FORMATS = {
            LAPTIME_HOURS,
            LAPTIME_MINUTES,
            LAPTIME_SECONDS,
            LAPTIME_HOURS_TWO_DIGITS,
            LAPTIME_MINUTES_TWO_DIGITS,
            LAPTIME_SECONDS_TWO_DIGITS,
            LAPTIME_HOURS_TWO_DIGITS_NO_MS,
            LAPTIME_MINUTES_TWO_DIGITS_NO_MS,
            LAPTIME_SECONDS_TWO_DIGITS_NO_MS,
            LAPTIME_HOURS_NO_MS,
            LAPTIME_MINUTES_NO_MS,
            LAPTIME_SECONDS_NO_MS,
            LAPTIME_HOURS_SHORT,
            LAPTIME_MINUTES_SHORT,
            LAPTIME_SECONDS_SHORT
    };

    public static final String ISO_FULL_DATE = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String HOURS_MINUTES = "HH:mm";
    private static final String DEFAULT_LAP_TIME = "0.000";

    /**
     * Maps a difference string to -1 if it contains a minus anywhere, to 0 for null or exactly
     * "0.000" (case ignored), and to 1 for anything else. For example, "0.250" gives 1 and so does
     * "0.00".
     */
    public static int getLastLapDifference(String lastLapDiff) {
        if (lastLapDiff == null) {
            return 0;
        }

        if (lastLapDiff.contains("-")) {
            return -1;
        } else if (!lastLapDiff.equalsIgnoreCase(DEFAULT_LAP_TIME)) {
            return 1;
        } else { // if lapDiff = 0.000
            return 0;
        }

    }

    /**
     * Compresses the event date
     * Event is in the current year, or short date not requested: abbreviated month and day without year
     * Event is in a different year and short date requested: short date including the year
     *
     * @param context  provide context
     * @param data date time
     * @return event date
     */
    public static String getEventDate(Context context, Date data, boolean useShortDate) {
        if (data == null) {
            return "";
        }
        String eventDate;
        int year = DateHelper.getYear(data);
        // Dates in 1970 or earlier give an empty string.
        if (year > 1970) {
            int currentYear = DateHelper.getCurrentYear();

            if (!useShortDate || year == currentYear) // same year
            {
                eventDate = DateUtils.formatDateTime(context, data.getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            } else {
                eventDate = DateHelper.getShortDate(data) ;
            }
        } else {
            eventDate = "";
        }

        return eventDate;
    }

    /**
     * Uses the locale's full date style. If formatting throws, the error is logged and "" is
     * returned.
     */
    public static String getFullDate(Date date) {
        try {

            Locale locale = Locale.getDefault();
            DateFormat format = DateFormat.getDateInstance(DateFormat.FULL, locale);

            return format.format(date);

        } catch (Exception ex) {

            Timber.e(ex);

        }

        return "";

    }

    /**
     * A null date gives "". A formatting error is reported and falls back to Date.toString().
     */
    public static String getShortDate(Date date) {

        if (date == null)
            return "";

        try {

            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);

        } catch (Exception ex) {

            AnalyticsManager.getInstance().trackException(DateHelper.class.getClass().getName(), ex);

        }

        return date.toString();

    }

    /**
     * Joins the locale's medium date and a 24-hour HH:mm time with a space. Dates in 1970 or
     * earlier give "", and a formatting error is reported and falls back to Date.toString().
     */
    public static String getShortDateTime(Date date) {

        String dateTime;

        try {

            int year = getYear(date);
            if (year > 1970) {
                DateFormat dateFormat = java.text.DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                DateFormat timeFormat = new SimpleDateFormat(HOURS_MINUTES, Locale.getDefault());

                dateTime = dateFormat.format(date) + " " + timeFormat.format(date);
            } else {

                dateTime = "";

            }

        } catch (Exception ex) {

            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);

            dateTime = date.toString();

        }

        return dateTime;

    }

    /**
     * Returns 24-hour HH:mm in the default zone and locale, or "" for a null date.
     */
    public static String getShortTime(Date date) {

        if (date == null)
            return "";

        try {

            DateFormat dateFormat = new SimpleDateFormat(HOURS_MINUTES, Locale.getDefault());

            return dateFormat.format(date);

        } catch (Exception ex) {

            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);

        }

        return date.toString();

    }

    public static int getCurrentYear() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        return calendar.get(Calendar.YEAR);

    }

    /**
     * Calendar.MONTH is zero-based, so January returns 0.
     */
    public static int getCurrentMonth() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        return calendar.get(Calendar.MONTH);

    }

    /**
     * Returns the day of the year (1 to 366), not the day of the month.
     */
    public static int getCurrentDay() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        return calendar.get(Calendar.DAY_OF_YEAR);

    }

    /**
     * Sets the month by adding the difference rather than calling set, so Calendar clamps a day
     * that would overflow. For example, the 31st moved to month 1 (February) lands on the 28th or
     * 29th. The month is zero-based, as in getMonth.
     */
    public static Date changeMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int current = calendar.get(Calendar.MONTH);
        calendar.add(Calendar.MONTH, month - current);

        return calendar.getTime();
    }

    /**
     * Sets the year the same way, by adding the difference, so 29 February moved to a non-leap
     * year becomes 28 February.
     */
    public static Date changeYear(Date date, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int current = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.YEAR, year - current);

        return calendar.getTime();
    }

    public static Date subtractDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateHelper.resetDate(date));

        calendar.add(Calendar.DATE, -days);

        return calendar.getTime();
    }

    public static int getMonth(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.MONTH);

    }

    public static int getYear(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR);

    }

    /**
     * Moves to the last day of the same month and keeps the time of day. getActualMaximum accounts
     * for the month's length and for leap years.
     */
    public static Date setLastDayMonth(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return calendar.getTime();

    }

    /**
     * Returns midnight on the first day of the date's month in the default zone. subtractDays
     * starts counting back from this value.
     */
    public static Date resetDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return calendar.getTime();

    }

    /**
     * Parses both times with getUtcTimeInMilliseconds and subtracts them. It then splits the
     * difference into hours, minutes, seconds and a three-digit millisecond part, dropping leading
     * units that are zero. Example: "1:05.250" minus "0.000" is 65250 ms, which is 0 h, 1 min, 5 s
     * and 250 ms, giving "1:05.250". An input that matches no format counts as 0 ms.
     */
    public static String CalculateRaceMergeDiff(String completedEntryTime, String eventFirstTime) {

        try {

            long diffTimeInMillis = getUtcTimeInMilliseconds(completedEntryTime) - getUtcTimeInMilliseconds(eventFirstTime);
            long hours = TimeUnit.MILLISECONDS.toHours(diffTimeInMillis);
            diffTimeInMillis -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffTimeInMillis);
            diffTimeInMillis -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diffTimeInMillis);
            diffTimeInMillis -= TimeUnit.SECONDS.toMillis(seconds);
            String millis = String.format(Locale.US, "%03d", TimeUnit.MILLISECONDS.toMillis(diffTimeInMillis));

            if (hours > 0) {
                return hours + ":" + addLeadingZero(minutes) + ":" + addLeadingZero(seconds) + "." + millis;
            } else if (minutes > 0) {
                return minutes + ":" + addLeadingZero(seconds) + "." + millis;
            } else {
                return seconds + "." + millis;
            }
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);
            return "";
        }

    }

    /**
     * Pads only 0 to 9 to two digits; negative or larger values are returned unchanged.
     */
    private static String addLeadingZero(long value) {
        if (value >= 0 && value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * Returns lapTime minus previousLapTime. getUtcTimeString formats the magnitude, and a minus
     * sign is prefixed when the difference is negative. Example: "1:23.456" against "1:24.000" is
     * -544 ms and gives "-0.544".
     */
    public static String calculateLapTimeDiff(String lapTime, String previousLapTime) {
        try {
            long lapTimeMs = getUtcTimeInMilliseconds(lapTime);
            long previousLapTimeMs = getUtcTimeInMilliseconds(previousLapTime);
            long diffMs = lapTimeMs - previousLapTimeMs;
            return diffMs < 0 ? "-" + getUtcTimeString(-diffMs) : getUtcTimeString(diffMs);
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);
            return "";
        }
    }

    /**
     * Returns milliseconds since the epoch in UTC, which for these patterns equals the duration.
     * Null, empty or unmatched input gives 0. Example: "1:23.456" matches m:ss.SSS and yields
     * 83456.
     */
    public static long getUtcTimeInMilliseconds(String timeString) {

        long mlSeconds = 0;
        if (timeString != null && !timeString.isEmpty()) {

            for (String format : LAPTIME_FORMATS) {

                try {

                    // Only formats of the same length are tried, and a ParseException moves on to
                    // the next one. So "12:34" fails with s.SSS and is then read with mm:ss as
                    // 754000.
                    if (timeString.length() == format.length()) {

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                        mlSeconds = simpleDateFormat.parse(timeString).getTime();

                        break;

                    }

                } catch (ParseException ex) {

                    if (BuildConfiguration.DEBUG) {

                        Log.e(DateHelper.class.getName(), ex.toString());

                    }

                } catch (Exception ex) {

                    AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);

                }

            }

        }
        return mlSeconds;
    }

    /**
     * Like getUtcTimeString, this formats the duration in UTC, so the device zone does not shift
     * it, and it then drops trailing zeros of the milliseconds.
     */
    public static String getTimeString(long millis) {

        Date timeValue = new Date(millis);
        String pattern;

        try {

            // Example: for 83400 ms the hours are 0 and the minutes 1, so m:ss.SSS formats
            // "1:23.400", and the trailing-zero step turns that into "1:23.4".
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            millis -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);

            // pick the shortest pattern that still shows the hours or minutes
            if (hours > 0L) {
                pattern = LAPTIME_HOURS;
            } else if (minutes > 0L) {
                pattern = LAPTIME_MINUTES;
            } else {
                pattern = LAPTIME_SECONDS;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // format lap time
            String lapTimeString = dateFormat.format(timeValue);

            // drop up to two trailing zeros of the milliseconds
            lapTimeString = lapTimeString.replaceFirst("0?0$", "");

            return lapTimeString;

        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);

            return "";
        }
    }

    public static String getUtcTimeString(long mlSeconds) {
        return getUtcTimeString(mlSeconds, "");
    }

    /**
     * Picks H:mm:ss.SSS, m:ss.SSS or s.SSS by the leading non-zero unit and formats in UTC, so the
     * device's zone cannot shift the value. errorValue is returned only if formatting throws.
     * Example: 3723004 ms is 1 h, so it gives "1:02:03.004".
     */
    public static String getUtcTimeString(long mlSeconds, String errorValue) {
        Date timeValue = new Date(mlSeconds);
        String pattern;
        try {
            long hours = TimeUnit.MILLISECONDS.toHours(mlSeconds);
            mlSeconds -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(mlSeconds);

            // pick the shortest pattern that still shows the hours or minutes
            if (hours > 0L) {
                pattern = LAPTIME_HOURS;
            } else if (minutes > 0L) {
                pattern = LAPTIME_MINUTES;
            } else {
                pattern = LAPTIME_SECONDS;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // format lap time
            String lapTimeString = dateFormat.format(timeValue);

            return lapTimeString;
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(DateHelper.class.getName(), ex);
            return errorValue;
        }
    }

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss in the default zone, since the pattern has no offset. Null or
     * an unparseable string yields the current time rather than null.
     */
    public static Date parseIsoDate(String date) {
        if (date == null) {
            return new Date();
        }

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ISO_FULL_DATE, Locale.getDefault());
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            Timber.e(e);
            return new Date();
        }
    }
}
