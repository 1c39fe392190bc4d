/*
 * Turns a Classifications result into the rows of a SmartTableView. Each row has a fixed position
 * column and a scrolling block holding the start number, the racer name and two result columns
 * whose meaning depends on the session type. In flat mode every row is listed, and the header
 * cells are made sortable through one shared SortInfo and the given OnSortListener. In class mode
 * rows are grouped by result class in mSections, and no header cell is sortable. The scroll header
 * must be built before any scroll row, because it computes the racer-name width that each row
 * reuses. Clicking a row opens the lap-times screen for that racer.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.ClassificationActivity;
import com.dornevik.speedhive.activities.LapTimesActivity;
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo;
import com.dornevik.speedhive.components.smarttable.SmartTableAdapter;
import com.dornevik.speedhive.components.smarttable.SmartTableView;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.sessions.BestLapField;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.eventresults.sessions.ClassificationDifference;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.utils.extensions.OnSortListener;
import com.dornevik.speedhive.utils.extensions.SortColumn;
import com.dornevik.speedhive.utils.extensions.SortUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.grantland.widget.AutofitHelper;

public class ClassificationAdapter extends SmartTableAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private Classifications mClassifications;
    private Session mSession;
    private boolean mShowClasses;
    /**
     * Maps each result class to its rows, kept in the order they appear in mClassifications.rows.
     * It is filled only by the constructor, so later changes to the rows are not reflected.
     */
    private HashMap<String, List<Classification>> mSections;
    /**
     * Set by getScrollHeaderView and applied to every scroll row's name cell; it stays 0 until the
     * header has been built.
     */
    private int mRacerNameViewWidth = 0;
    private String userId = "";
    private boolean userHighlight;
    private static final String LAPTIME_ZERO = "0.000";
    /**
     * Reference total time and lap count of the race-merge leader. getTextColumn4 overwrites both
     * for each row before reading them, so no value carries over from one row to the next.
     */
    private String mRaceMergeBestTotalTime;
    private int mRaceMergeBestNumberOfLaps;

    /**
     * Passed to every setSortable call, so all sortable header cells share one sort state.
     */
    private SortInfo sortInfo = new SortInfo();
    private OnSortListener sortListener;

    public ClassificationAdapter(Context context,
                                 SmartTableView view,
                                 Session session,
                                 Classifications classifications,
                                 boolean showClasses,
                                 String userId,
                                 boolean userHighlight,
                                 OnSortListener sortListener) {
        super(context, view);
        this.mContext = context;
        this.mClassifications = classifications;
        this.mSession = session;
        this.mShowClasses = showClasses;
        this.mInflater = LayoutInflater.from(context);
        this.userId = userId;
        this.userHighlight = userHighlight;
        this.sortListener = sortListener;
        // Reads mClassifications.rows directly, so the classifications and their rows list must be
        // non-null when the adapter is created.
        setSections();
    }

    @Override
    public View getFixedHeaderView(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.classification_fixed_header_item, parent, false);
        TextView positionText = (TextView) view.findViewById(R.id.position_text);
        // Sorting is offered only in flat mode.
        if (!mShowClasses) {
            SortUtilsKt.setSortable(positionText, sortListener, sortInfo, SortColumn.Position.INSTANCE);
        }
        return view;
    }

    @Override
    public View getScrollHeaderView(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.classification_scroll_header_item, parent, false);
        TextView startNumberText = (TextView) view.findViewById(R.id.start_number_text);
        TextView name = (TextView) view.findViewById(R.id.name_text);
        TextView column4Text = (TextView) view.findViewById(R.id.column4_text);
        TextView column5Text = (TextView) view.findViewById(R.id.column5_text);

        if (!mShowClasses) {
            SortUtilsKt.setSortable(name, sortListener, sortInfo, SortColumn.Name.INSTANCE);
            SortUtilsKt.setSortable(column5Text, sortListener, sortInfo, SortColumn.BestTime.INSTANCE);
        }

        // The column 4 and 5 headings follow the classification type: point merge shows total
        // points, practice or qualifying shows best time and difference, and qualify merge shows
        // best time. Any other type keeps the layout's default headings.
        if (mClassifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString())) {
            column4Text.setText(mContext.getString(R.string.classifications_header_total_points));
            if (!mShowClasses) {
                SortUtilsKt.setSortable(column4Text, sortListener, sortInfo, SortColumn.Points.INSTANCE);
            }
        } else if (mClassifications.type.equalsIgnoreCase(Session.Type.PRACTICE_OR_QUALI.toString())) {
            column4Text.setText(mContext.getString(R.string.classifications_header_best_time));
            column5Text.setText(mContext.getString(R.string.classifications_header_diff));
            if (!mShowClasses) {
                SortUtilsKt.setSortable(column4Text, sortListener, sortInfo, SortColumn.BestTime.INSTANCE);
                SortUtilsKt.setSortable(column5Text, sortListener, sortInfo, SortColumn.Diff.INSTANCE);
            }
        } else if (mClassifications.type.equalsIgnoreCase(Session.Type.QUALIFY_MERGE.toString())) {
            column4Text.setText(mContext.getString(R.string.classifications_header_best_time));
            if (!mShowClasses) {
                SortUtilsKt.setSortable(column4Text, sortListener, sortInfo, SortColumn.BestTime.INSTANCE);
            }
        }

        // Merge sessions have no fifth column; getTextColumn5 returns null for them, so the rows
        // hide that cell too.
        if (mSession != null && mSession.isMerge) {
            column5Text.setVisibility(View.GONE);
        }

        // calculate name text width
        mRacerNameViewWidth = name.getLayoutParams().width;
        // Widens the name cell to fill any spare scroll width, counting column 5 even when it is
        // hidden. Example: widths 60, 200, 100 and 100 sum to 460; with mScrollViewWidth 600 the
        // name grows from 200 to 340. When the columns already exceed the scroll width, the name
        // keeps its layout width.
        int totalViewWidth = startNumberText.getLayoutParams().width
                + name.getLayoutParams().width
                + column4Text.getLayoutParams().width
                + column5Text.getLayoutParams().width;

        if (totalViewWidth < mScrollViewWidth) {
            mRacerNameViewWidth += mScrollViewWidth - totalViewWidth;
        }

        name.getLayoutParams().width = mRacerNameViewWidth;
        name.requestLayout();

        return view;
    }

    @Override
    public View getFixedItemView(ViewGroup parent, View convertView, int position, Object item) {
        // A new view is inflated on every call; convertView is not reused.
        View view = mInflater.inflate(R.layout.classification_fixed_list_item, parent, false);
        Classification classification = (Classification) item;
        TextView positionText = (TextView) view.findViewById(R.id.position_text);
        View bestLapIndicator = view.findViewById(R.id.best_lap_indicator);

        try {
            // The indicator shows for the row holding the overall best lap, and also for the
            // current user's row. The user's row gets the accent colour when it is not the best
            // lap.
            if (!isOverallBestLap(classification)) {
                bestLapIndicator.setVisibility(View.INVISIBLE);
            }

            if (bestLapIndicator != null && !TextUtils.isEmpty(userId)
                    && userId.equals(classification.getUserId())) {
                bestLapIndicator.setVisibility(View.VISIBLE);
                if (!isOverallBestLap(classification)) {
                    bestLapIndicator.setBackgroundResource(R.color.app_accent);
                }
            }

            // A status other than normal replaces the number. Otherwise the cell shows the class
            // position in class mode or the overall position in flat mode.
            positionText.setText(classification.status != null && !classification.status.equalsIgnoreCase(Classification.StatusType.NORMAL.toString()) ?
                    classification.status :
                    mShowClasses ?
                            String.valueOf(classification.positionInClass) : String.valueOf(classification.position));
            AutofitHelper.create(positionText);
        } catch (Exception e) {
            // Any failure while binding is reported, and the partly bound view is still returned.
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
        return view;
    }

    @Override
    public View getScrollItemView(ViewGroup parent, View convertView, int position, Object item) {
        View view = mInflater.inflate(R.layout.classification_scroll_list_item, parent, false);
        TextView startNumberText = (TextView) view.findViewById(R.id.start_number_text);
        ImageView badgeImage = view.findViewById(R.id.x2ImageView);
        TextView name = (TextView) view.findViewById(R.id.name_text);
        TextView column4Text = (TextView) view.findViewById(R.id.column4_text);
        TextView column5Text = (TextView) view.findViewById(R.id.column5_text);

        try {
            // Rows of merge sessions are made non-clickable.
            view.setClickable(!mSession.isMerge);

            Classification classification = (Classification) item;

            String text4 = getTextColumn4(classification);
            String text5 = getTextColumn5(classification);

            // Reuses the width computed by getScrollHeaderView, so names line up with the header.
            name.getLayoutParams().width = mRacerNameViewWidth;
            name.requestLayout();

            startNumberText.setText(classification.startNumber);

            if(badgeImage != null) {
                if (classification.user != null) {
                    // OTHER hides the badge, and the four known categories each pick their own
                    // drawable. The badge is left untouched when the row has no user.
                    Classification.ProductCategory productCategory = Classification.ProductCategory.fromInteger(classification.user.productCategory);
                    badgeImage.setVisibility(productCategory == Classification.ProductCategory.OTHER ? View.INVISIBLE : View.VISIBLE);
                    switch (productCategory) {
                        case X2:
                            badgeImage.setImageResource(R.drawable.badge_x2);
                            break;
                        case X2LINK:
                            badgeImage.setImageResource(R.drawable.badge_x2link);
                            break;
                        case TR_2:
                            badgeImage.setImageResource(R.drawable.badge_tr2);
                            break;
                        case FLEX:
                            badgeImage.setImageResource(R.drawable.badge_flex);
                            break;
                        default:
                            break;
                    }
                }
            }

            name.setText(classification.name);
            column4Text.setText(text4);

            // These flags read the session's type, while the column texts are chosen from the
            // classification's type.
            boolean isQualifyMerge = mSession.type.equalsIgnoreCase(Session.Type.QUALIFY.toString()) && mSession.isMerge;
            boolean isRaceSession = mSession.type.equalsIgnoreCase(Session.Type.RACE.toString());
            boolean isBestOverallLap = isOverallBestLap(classification);

            // Column 5 is hidden when its text is null, which happens for every merge session and
            // for a race row with no best time. Column 4 is then highlighted only for the overall
            // best lap of a qualify merge.
            if (text5 == null) {
                column5Text.setVisibility(View.GONE);
                column4Text.setTypeface(null, Typeface.NORMAL);
                if (isBestOverallLap && isQualifyMerge) {
                    column4Text.setTextColor(mContext.getResources().getColor(R.color.lap_time_best_overall));
                    column4Text.setTypeface(null, Typeface.BOLD);
                }
            } else {
                column5Text.setText(text5);
                column5Text.setTypeface(null, Typeface.NORMAL);
                // The best-lap colour goes on the column that holds the lap time. In a race that
                // is column 5, because column 4 shows the total time or the gap; otherwise it is
                // column 4.
                if (isBestOverallLap) {
                    if (isRaceSession) {
                        column5Text.setTextColor(mContext.getResources().getColor(R.color.lap_time_best_overall));
                        column5Text.setTypeface(null, Typeface.BOLD);
                    } else {
                        column4Text.setTextColor(mContext.getResources().getColor(R.color.lap_time_best_overall));
                        column4Text.setTypeface(null, Typeface.BOLD);
                    }
                }
            }

            // The name is coloured only when highlighting is enabled and the row belongs to the
            // user id passed to the constructor.
            if (userHighlight && !TextUtils.isEmpty(userId)
                    && userId.equals(classification.getUserId())) {
                name.setTextColor(ContextCompat.getColor(mContext, R.color.app_accent));
            }

            AutofitHelper.create(startNumberText);
            AutofitHelper.create(column4Text);
            AutofitHelper.create(column5Text);
        } catch (Exception e) {
            // A failure is reported, and the view is returned with whatever was bound before it.
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }
        return view;
    }

    @Override
    public void onItemClicked(Object item) {
        Classification classification = (Classification) item;
        // mContext must be a ClassificationActivity; the cast supplies the event for the lap-times
        // screen.
        ClassificationActivity classificationActivity = (ClassificationActivity) mContext;
        Event event = classificationActivity.getEvent();
        // The last argument is the position of the last row in the full list, so rows must not be
        // empty here.
        mContext.startActivity(LapTimesActivity.Companion.newIntent(mContext, event, mSession,
                isOverallBestLap(classification), classification, mClassifications,
                mClassifications.rows.get(mClassifications.rows.size() - 1).position));
        // Sets the lap-times graph introduction preference to false whenever a racer is opened.
        UserPreferencesHelper.setShowLapTimesGraphFeatureIntroduction(mContext, false);
        AnalyticsManager.getInstance().log("Racer Pos", String.valueOf(classification.position));
        AnalyticsManager.getInstance().log("Racer Name", classification.name);
    }

    @Override
    public int getCount() {
        // In flat mode the count is the number of rows. In class mode it is the number of
        // sections, and getCountRowsInSection supplies each section's size.
        if (!mShowClasses) {
            if (mClassifications != null && mClassifications.rows != null) {
                return mClassifications.rows.size();
            }
        } else {
            if (mSections != null) {
                return mSections.size();
            }
        }

        return 0;
    }

    @Override
    public Classification getItem(int i) {
        // Indexes the flat row list in both modes; an index out of range returns null.
        if (mClassifications != null && mClassifications.rows != null) {
            if (mClassifications.rows.size() > i && i >= 0) {
                return mClassifications.rows.get(i);
            }
        }

        return null;
    }

    @Override
    public String[] getSectionTitles() {
        // Section order is the HashMap's key iteration order, which need not follow the order in
        // which classes appear in rows. getCountRowsInSection and getItemAtSectionAtIndex rebuild
        // the same key array, so their indexes match these titles while the map is unchanged.
        if (mShowClasses && mSections != null) {
            Set<String> keys = mSections.keySet();
            return keys.toArray(new String[keys.size()]);
        }
        return new String[0];
    }

    @Override
    public int getCountRowsInSection(int index) {
        String[] keys;
        if (mSections != null) {
            Set<String> ks = mSections.keySet();
            keys = ks.toArray(new String[ks.size()]);
            // A section index out of range gives 0 rows.
            if (keys.length > index && index >= 0) {
                String key = keys[index];
                return mSections.get(key).size();
            }
        }
        return 0;
    }

    @Override
    public Classification getItemAtSectionAtIndex(int section, int index) {
        try {
            String[] keys;
            if (mSections != null) {
                Set<String> ks = mSections.keySet();
                keys = ks.toArray(new String[ks.size()]);
                if (keys.length > section && section >= 0) {
                    String key = keys[section];
                    List<Classification> sec = mSections.get(key);

                    // A section or row index out of range returns null; any exception is reported
                    // and also returns null.
                    if (sec != null && index >= 0 && sec.size() > index) {
                        return sec.get(index);
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }

        return null;
    }

    /**
     * Groups the non-null rows by getResultClass, keeping row order. Example: rows A1, B1, A2 give
     * A holding A1 and A2, and B holding B1. A null class becomes its own key, since HashMap
     * accepts a null key.
     */
    private void setSections() {
        mSections = new HashMap<>();

        List<Classification> mItems = mClassifications.rows;

        int size = mItems.size();

        for (int i = 0; i < size; i++) {

            Classification classification = mItems.get(i);

            if (classification != null) {
                List<Classification> section = mSections.get(classification.getResultClass());

                if (section == null) {
                    section = new ArrayList<>();
                    mSections.put(classification.getResultClass(), section);
                }
                section.add(classification);
            }
        }
    }

    private String getTextColumn4(Classification classification) {
        String text = "";
        // Class mode tests the position within the class; flat mode tests the overall position.
        int position = mShowClasses ? classification.positionInClass : classification.position;

        // Column 4 shows total points for point merge. For race merge with a total time it shows
        // the leader's own time and each other row's gap to the leader. Otherwise a merge session
        // with an overall best time shows that time, a race shows the leader's total time and each
        // other row's gap, and any other case shows the best time.
        if (mClassifications.type.equalsIgnoreCase(Session.Type.POINT_MERGE.toString())) {
            text = String.valueOf(classification.totalPoints);
        } else if (mClassifications.type.equalsIgnoreCase(Session.Type.RACE_MERGE.toString()) && classification.total != null && classification.total.totalTime != null) {
            text = String.valueOf(classification.total.totalTime);
            // In race merge the reference total time and lap count come from the leader row
            // (position 1), or in class mode from the leader of this row's class, whatever the
            // binding order.
            Classification leader = findRaceMergeLeader(classification);
            mRaceMergeBestTotalTime = leader != null ? leader.total.totalTime : "";
            mRaceMergeBestNumberOfLaps = leader != null ? leader.total.numberOfLaps : 0;
            if (position == 1) {
                // The leader shows its own total time.
            } else if (!mRaceMergeBestTotalTime.isEmpty() && mRaceMergeBestNumberOfLaps != 0 && classification.total.numberOfLaps < mRaceMergeBestNumberOfLaps) {
                int lapDifference = mRaceMergeBestNumberOfLaps - classification.total.numberOfLaps;
                text = mContext.getResources().getQuantityString(R.plurals.lap_difference, lapDifference, lapDifference);
            } else if (!mRaceMergeBestTotalTime.isEmpty() && mRaceMergeBestNumberOfLaps != 0) {
                text = String.format("+ %s", DateHelper.CalculateRaceMergeDiff(classification.total.totalTime, mRaceMergeBestTotalTime));
            }
        } else {
            if (mSession.isMerge && classification.overallBestTime != null) {
                text = classification.overallBestTime;
            } else if (mClassifications.type.equalsIgnoreCase(Session.Type.RACE.toString())) {
                // After the leader, the class difference is used in class mode and the overall
                // difference in flat mode.
                if (position > 1) {
                    if (mShowClasses) {
                        text = getDiff(classification.diffClass);
                    } else {
                        text = getDiff(classification.difference);
                    }
                } else {
                    text = classification.totalTime;
                }
            } else {
                text = classification.bestTime;
            }
        }
        return text;
    }

    /**
     * Returns the first row with a total time that is overall position 1, or in class mode class
     * position 1 in the same result class; TextUtils.equals lets two null classes match. Returns
     * null when no such row exists.
     */
    private Classification findRaceMergeLeader(Classification classification) {
        if (mClassifications.rows == null) {
            return null;
        }
        for (Classification row : mClassifications.rows) {
            if (row == null || row.total == null || row.total.totalTime == null) {
                continue;
            }
            if (mShowClasses) {
                if (row.positionInClass == 1 && TextUtils.equals(row.getResultClass(), classification.getResultClass())) {
                    return row;
                }
            } else if (row.position == 1) {
                return row;
            }
        }
        return null;
    }

    private String getTextColumn5(Classification classification) {
        String text = null;
        int position = mShowClasses ? classification.positionInClass : classification.position;

        // Merge sessions get null, which hides the column. Otherwise a race shows the best lap,
        // and other types show the gap for rows after the leader and "-" for the leader.
        if (!mSession.isMerge) {
            if (mClassifications.type.equalsIgnoreCase(Session.Type.RACE.toString())) {
                text = classification.bestTime;
            } else {
                if (position > 1) {
                    if (mShowClasses) {
                        text = getDiff(classification.diffClass);
                    } else {
                        text = getDiff(classification.difference);
                    }
                } else if (mClassifications.type.equalsIgnoreCase(Session.Type.RACE.toString())) {
                    text = classification.totalTime;
                } else {
                    text = "-";
                }
            }
        }

        return text;
    }

    /**
     * In class mode the class-best entries are scanned for one with the same class, compared
     * without case, and the same finish position as this row's overall position. A null entry or a
     * null class is skipped and the scan continues.
     */
    private boolean isOverallBestLap(Classification classification) {
        boolean ret = false;

        if (classification == null) {
            return ret;
        }

        try {
            // In flat mode a row holds the best lap when its overall position equals
            // bestLaps.field.fieldFinishPosition. Missing best-lap data, or a reported exception,
            // leaves the result false.
            if (mShowClasses) {
                if (mClassifications != null && mClassifications.bestLaps != null &&
                        mClassifications.bestLaps.classes != null) {
                    for (BestLapField field : mClassifications.bestLaps.classes) {
                        if (field == null || field.resultClass == null || classification.getResultClass() == null) {
                            continue;
                        }

                        if (field.resultClass.equalsIgnoreCase(classification.getResultClass()) && field.fieldFinishPosition == classification.position) {
                            ret = true;
                            break;
                        } else {
                            ret = false;
                        }
                    }
                }
            } else {
                if (mClassifications != null && mClassifications.bestLaps != null && mClassifications.bestLaps.field != null) {
                    ret = (classification.position == mClassifications.bestLaps.field.fieldFinishPosition);
                }
            }
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(getClass().getName(), e);
        }

        return ret;
    }

    private String getDiff(ClassificationDifference difference) {
        if(difference == null) {
            return "";
        }

        String diffText = "";

        // On the same lap the result is "+" plus the time gap, or "+0.000" when the gap is
        // missing. Example: lapsBehind 0 and timeDifference "1.234" give "+1.234", while
        // lapsBehind 2 gives the lap_difference plural for 2.
        if (difference.lapsBehind == 0) {
            String time = (difference.timeDifference == null) ? "0.000" : difference.timeDifference;
            diffText = String.format("+%s", time);
        } else {
            diffText = mContext.getResources().getQuantityString(R.plurals.lap_difference, difference.lapsBehind, difference.lapsBehind);
        }

        return diffText;
    }
}
