/*
 * Backs a list that compares two racers' classifications: each row shows a finish position or
 * status, a start number and a name from the shared Classifications rows, styled by whether it is
 * Racer A, Racer B or another entry. Racer A is fixed at construction. setRacerB and setCompare
 * change state that only takes effect when rows are next bound, so callers must refresh the list
 * after calling them. getIndex maps a classification back to its row.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.sessions.Classification;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;

public class ExpandableListAdapter extends BaseAdapter {

    private Context mContext;

    private Classifications mClassifications;
    private Classification mRacerA;
    private Classification mRacerB;
    /**
     * When true, Racer B's row shows a collapse arrow on the lighter app_primary background
     * instead of a check mark on the dark one.
     */
    private boolean compare = false;

    public ExpandableListAdapter(Context context, Classifications list, Classification racerA, Classification racerB) {
        mContext = context;
        mClassifications = list;
        mRacerA = racerA;
        mRacerB = racerB;
    }

    @Override
    public int getCount() {
        // A null container or a null rows list gives an empty list instead of an exception.
        if (mClassifications != null && mClassifications.rows != null) {
            return mClassifications.rows.size();
        }
        return 0;
    }

    @Override
    public Classification getItem(int position) {
        // An out-of-range position or a missing list is reported to analytics and gives null,
        // which getView treats as a row to leave unfilled.
        try {
            return mClassifications.rows.get(position);
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Return the child view
        ViewHolder viewHolder;
        // Rows are recycled. A view is inflated only when none is offered, and its child views are
        // cached in the tag so later binds skip the lookups.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.graph_compare_table_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.position = view.findViewById(R.id.finish_position);
            viewHolder.startPosition = view.findViewById(R.id.start_number);
            viewHolder.racerName = view.findViewById(R.id.racer_name);
            viewHolder.checkmark = view.findViewById(R.id.racer_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The background is reset on every bind, since a recycled view may still carry the lighter
        // compare background from a former Racer B row.
        view.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary_dark));
        final int POSITION_INDEX = position;
        Classification classification = getItem(POSITION_INDEX);
        if (classification != null) {
            // Get a better value for the position is there is a status
            String pos = (classification.status == null || classification.status.equalsIgnoreCase(Classification.StatusType.NORMAL.toString())) ? String.valueOf(classification.position) : classification.status;
            // A missing status, or one equal to NORMAL ignoring case, shows the numeric position;
            // any other status text takes its place.
            viewHolder.position.setText(pos);
            viewHolder.startPosition.setText(classification.startNumber);
            viewHolder.racerName.setText(classification.name);
            // Racer A is tested first, so if both racers are the same entry the row gets Racer A
            // styling.
            if (classification.equals(mRacerA)) {
                // Racer A
                viewHolder.position.setTextColor(mContext.getResources().getColor(R.color.secondary_text));
                viewHolder.racerName.setTextColor(mContext.getResources().getColor(R.color.secondary_text));
                // Racer A's row is made clickable so it consumes its own taps, and list item
                // clicks reach only the other rows.
                viewHolder.checkmark.setVisibility(View.INVISIBLE);
                // It is only possible to change classification B
                view.setClickable(true);

            } else if (mRacerB != null && classification.equals(mRacerB)) {
                // Racer B
                viewHolder.position.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                viewHolder.checkmark.setVisibility(View.VISIBLE);
                if (compare) {
                    viewHolder.checkmark.setImageResource(R.drawable.expand_less);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary));
                } else {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.app_primary_dark));
                    viewHolder.checkmark.setImageResource(R.drawable.check);
                }
                viewHolder.racerName.setTextColor(mContext.getResources().getColor(R.color.app_accent));
                // It is only possible to change classification B
                view.setClickable(false);
            } else {
                viewHolder.position.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                viewHolder.racerName.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                viewHolder.checkmark.setVisibility(View.INVISIBLE);
                view.setClickable(false);
            }
        }
        return view;
    }

    public void setRacerB(Classification classification) {
        mRacerB = classification;
    }

    public void setCompare(boolean compare) {
        this.compare = compare;
    }


    private static class ViewHolder {
        TextView position;
        TextView startPosition;
        TextView racerName;
        ImageView checkmark;
    }

    /**
     * Matches through the rows' equals and returns -1 when the classification is not in the list;
     * the rows list must be non-null.
     */
    public int getIndex(Classification classification) {
        return mClassifications.rows.indexOf(classification);
    }

}
