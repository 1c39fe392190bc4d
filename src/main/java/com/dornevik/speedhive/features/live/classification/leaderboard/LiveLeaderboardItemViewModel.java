/*
 * View model for one driver row of the leaderboard. setItem stores the Result and sets the
 * position-change arrow, reads the by-class setting, works out isRace from the session and maps
 * the current result config. It then calls notifyChange so the binding reads the getters again. In
 * a race, data1 shows the leader's total time or the gap of everyone else and data2 shows the best
 * time. In other sessions data1 shows the best time and data2 the gap. Missing values show as "-".
 * getDynamicViews adds one text column for each configured extra field.
 */
package com.dornevik.speedhive.features.live.classification.leaderboard;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesActivity;
import com.dornevik.speedhive.helpers.ResultConfigHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.ResultConfig;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import java.util.ArrayList;

public class LiveLeaderboardItemViewModel extends BaseItemViewModel<Result> {

    private int positionChangedImageId = R.drawable.transparent;
    /**
     * Stays null until a result config exists. If the config later becomes null, the columns from
     * the previous item are kept.
     */
    private ArrayList<String> resultColumns;
    /**
     * Both flags start true and are refreshed in setItem, except that isRace keeps its value when
     * there is no session. byClass picks the in-class position and gap over the overall ones.
     */
    private boolean byClass = true;
    private boolean isRace = true;
    /**
     * Read once when the view model is built and reused for every item bound to it. It can be
     * null.
     */
    private Session session = (Session) KoinBridge.INSTANCE.getPtHelper().getParcelable("session");

    public LiveLeaderboardItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }


    @Override
    public void setItem(Result viewModel) {
        this.viewModel = viewModel;

        // The arrow drawable comes from data.marker, so the item passed in must not be null.
        checkPositionChanged(viewModel);
        checkByClass();
        checkRaceType(session);
        setResultConfig();
        notifyChange();
    }

    private void checkByClass(){
        byClass = LiveClassificationService.getInstance().getByClassSetting().selected;
    }

    private void setResultConfig(){
        ResultConfig resultConfig = LiveClassificationService.getInstance().getCurrentResultConfig();
        if (resultConfig != null){
            // One string for each configured column of this item; getDynamicViews draws them.
            resultColumns = ResultConfigHelper.Companion.mapConfigurableColumns(resultConfig, viewModel);
        }
    }

    private void checkPositionChanged(Result data) {
        // Only the two ranking markers show an arrow. Every other marker resets to the transparent
        // drawable, which also clears an arrow left on a reused row.
        switch (data.marker) {
            case BetterRanking:
                positionChangedImageId = R.drawable.arrow_up;
                break;
            case WorseRanking:
                positionChangedImageId = R.drawable.arrow_down;
                break;
            default:
                positionChangedImageId = R.drawable.transparent;
                break;
        }
    }

    private void checkRaceType(Session item) {
        // Without a session, isRace keeps its start value, true, as the header keeps its race
        // labels. A type this app doesn't know reads as null and, as in the header, is no race.
        if (item == null)
            return;
        if (item.runType == null) {
            isRace = false;
            return;
        }
        // A runType not listed in these cases leaves isRace as it was.
        switch (item.runType) {
            case Qualifying:
                isRace = false;
                break;
            case Practice:
                isRace = false;
                break;
            case Race:
                isRace = true;
                break;
        }
    }

    public void onClick(){
        // Opens the lap times for this row's result and session, then stores the result as the
        // service's current one.
        AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Click Racer Name", session.eventName);
        attachedActivity.startActivity(LiveLapTimesActivity.Companion.newIntent(appContext, viewModel, session));
        LiveClassificationService.getInstance().setCurrentResult(viewModel);
    }

    /**
     * With byClass on, the result's own isBestInClass flag decides. With it off, the session's
     * bestLapTime must equal this row's bestTime, and a missing value on either side means false.
     */
    public boolean getIsBestLap(){
        if (viewModel == null)
            return false;

        if(byClass)
            return viewModel.isBestInClass;

        if (session == null || session.bestLapTime == null || viewModel.bestTime == null)
            return false;
        return session.bestLapTime.equals(viewModel.bestTime);
    }

    public boolean getIsPersonalBestLap(){
        // Personal best when the lap count equals the lap the best time was set in. For example,
        // laps 12 with bestInLap 12 counts; 12 with 9 does not.
        return viewModel != null && viewModel.laps == viewModel.bestInLap;
    }

    public int getIndicatorColor(){
        // The overall best lap is checked before the personal best, so a row that is both gets the
        // overall colour.
        if (getIsBestLap()) return ContextCompat.getColor(appContext, R.color.lap_time_best_overall);
        if (getIsPersonalBestLap()) return ContextCompat.getColor(appContext, R.color.lap_time_best_personal);
        return ContextCompat.getColor(appContext, R.color.primary_text);
    }

    public boolean isIndicatorVisible(){
        return getIsBestLap() || getIsPersonalBestLap();
    }

    public String getPosition() {
        return getPositionValue();
    }

    public int getPositionChangedImageId() {
        return positionChangedImageId;
    }

    public String getStartNumber() {

        if (viewModel == null || viewModel.number == null)
            return "-";
        return String.valueOf(viewModel.number);
    }

    public String getName() {

        if (viewModel == null || viewModel.fullName == null)
            return "-";
        return viewModel.fullName;
    }

    public int getData1TextColor(){
        // In a race data1 holds a total time or gap and stays plain. Otherwise it holds the best
        // time and takes the indicator colour. getData2TextColor does the reverse.
        if (isRace)
            return ContextCompat.getColor(appContext, R.color.primary_text);
        return getIndicatorColor();
    }

    public String getData1() {

        if (viewModel == null)
            return "-";

        if (isRace) {

            String timeValue = getTotalTimeOrDiff();

            if (timeValue != null)
                return timeValue;
            else
                return "-";
        }
        else {
            return getBestTimeValue();
        }
    }

    /**
     * The row in position "1" shows its total time; any other row shows its gap after "+ ", so
     * "2.345" becomes "+ 2.345". Returns null when the value needed is missing, including a leader
     * with no totalTime, and getData1 turns that into "-".
     */
    private String getTotalTimeOrDiff(){
        if ("1".equals(getPositionValue())) {
            if (viewModel.totalTime != null)
                return viewModel.totalTime;
        } else {
            String diff = getDifferenceValue();
            if (!StringUtils.isEmpty(diff))
                return "+ " + diff;
        }

        return null;
    }

    private String getDifferenceValue(){
        if (byClass)
            return viewModel.differenceInClass;
        else
            return viewModel.difference;
    }

    /**
     * With byClass on this is positionInClass, so a class leader shows total time even when not
     * first overall.
     */
    private String getPositionValue(){

        if (viewModel == null)
            return "-";
        if (byClass)
            return viewModel.positionInClass;
        return viewModel.position;
    }

    public int getData2TextColor(){
        if (!isRace)
            return ContextCompat.getColor(appContext, R.color.primary_text);
        return getIndicatorColor();
    }

    public String getData2() {

        if (isRace) {
            return getBestTimeValue();
        }

        // Outside a race the gap is shown without the "+ " prefix, and an empty gap shows "-".
        String value = getDifferenceValue();
        if (!StringUtils.isEmpty(value))
            return value;
        return "-";
    }

    private String getBestTimeValue(){
        if (viewModel == null)
            return "-";

        if (viewModel.bestTime == null)
            return "-";
        return viewModel.bestTime;
    }

    public String getData3() {
        if (viewModel == null)
            return "-";
        if (viewModel.lastTime == null)
            return "-";
        return viewModel.lastTime;
    }

    public String getData4(){
        if (viewModel == null)
            return "-";
        return String.valueOf(viewModel.laps);
    }

    public int getProgress() {
        if (viewModel == null)
            return 0;

        // The raw progress value of the result; 0 when no item is set.
        return viewModel.progress;
    }

    /**
     * Add dynamic columns to our view. Depending on the timing system config some fields are added or removed
     */
    public LinearLayout getDynamicViews(){

        // Each call builds new views. With no configured columns the layout comes back empty.
        LinearLayout linearLayout = new LinearLayout(appContext);

        // Set the items
        if (resultColumns != null && resultColumns.size() > 0){

            for(String value : resultColumns){

                // A null or empty value shows "-" so no column is left blank.
                if (value == null || value.isEmpty()) value = "-";

                TextView textView = new TextView(appContext);
                textView.setText(value);
                textView.setLayoutParams(new LinearLayout.LayoutParams((int) appContext.getResources().getDimension(R.dimen.column_width_m), ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.RIGHT);
                // Ellipsizing at the start on a single line keeps the end of a long value visible.
                textView.setEllipsize(TextUtils.TruncateAt.START);
                textView.setTextColor(ContextCompat.getColor(appContext, R.color.primary_text));
                textView.setPadding((int) appContext.getResources().getDimension(R.dimen.padding_s), 0, (int) appContext.getResources().getDimension(R.dimen.padding_s), 0);
                textView.setMaxLines(1);
                // getDimension already gives pixels, so the size is applied in COMPLEX_UNIT_PX to
                // avoid scaling it a second time. The int cast drops any fraction.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) appContext.getResources().getDimension(R.dimen.font_size_m));
                linearLayout.addView(textView);
            }
        }
        return linearLayout;
    }
}
