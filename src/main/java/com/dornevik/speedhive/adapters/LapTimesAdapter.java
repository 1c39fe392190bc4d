/*
 * Shows one row per lap of a session, with the lap number, a time pair and an arrow comparing the
 * lap with the previous one. The boolean passed to the constructor picks which comparison is
 * shown: a position change against the field, with the position number, or a change in lap time.
 * The tab type picks which pair of times fills the two time columns: the lap time and its
 * difference to the best lap, or the gap ahead and the field difference. Each bind resets colours
 * and typefaces first so recycled rows don't keep another lap's best-lap styling.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.LapTimesActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail;
import com.dornevik.speedhive.models.eventresults.sessions.LapsDifference;

import java.util.ArrayList;
import java.util.List;

public class LapTimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    /**
     * Fixed at construction; it decides both which arrow view is updated and whether the position
     * number is shown.
     */
    private boolean mShowPosition = true;
    private List<LapDetail> mItems = new ArrayList<>();
    private static final String LAPTIME_ZERO = "0.000";
    /**
     * LAPTIMES shows lap time and best-lap difference; any other tab shows the gap to the car
     * ahead and the field difference.
     */
    private LapTimesActivity.Tabs mFragmentType;

    public LapTimesAdapter(boolean showPosition, LapTimesActivity.Tabs type) {
        mShowPosition = showPosition;
        mFragmentType = type;
    }

    /**
     * Appends to existing laps and redraws the whole list.
     */
    public void addItems(List<LapDetail> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the single type is always returned.
        return TYPE_ITEM;
    }

    public int getCount() {
        return mItems.size();
    }

    /**
     * Uses ArrayList.get, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public LapDetail getValueAt(int position) {
        return mItems.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lap_time_list_item, parent, false);
            return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LapDetail item = getValueAt(position);
            setupItemView((LapTimesAdapter.ItemViewHolder) holder, item);
    }

    private void setupItemView(LapTimesAdapter.ItemViewHolder holder, LapDetail item) {
        final Context context = holder.rootView.getContext();

        // Reset to normal before the branch because only the personal-best case sets bold, and a
        // recycled holder may still be bold.
        holder.lapTimeText.setTypeface(null, Typeface.NORMAL);
        holder.bestLapDiffText.setTypeface(null ,Typeface.NORMAL);
        if (item.isPersonalBest) {

            // An overall best takes precedence over a personal best for the colour, which is
            // shared by the indicator and both time texts.
            int bestLapColor = context.getResources().getColor(item.isOverallBest ? R.color.lap_time_best_overall : R.color.lap_time_best_personal);
            holder.bestLapIndicator.setBackgroundColor(bestLapColor);
            holder.bestLapIndicator.setVisibility(View.VISIBLE);
            holder.lapTimeText.setTextColor(bestLapColor);
            holder.lapTimeText.setTypeface(null, Typeface.BOLD);
            holder.bestLapDiffText.setTextColor(bestLapColor);
            holder.bestLapDiffText.setTypeface(null, Typeface.BOLD);
        } else {
            int colorTextPrimary = context.getResources().getColor(R.color.primary_text);
            int colorTextSecondary = context.getResources().getColor(R.color.secondary_text);

            holder.bestLapIndicator.setVisibility(View.INVISIBLE);
            holder.lapTimeText.setTextColor(colorTextPrimary);
            holder.bestLapDiffText.setTextColor(colorTextSecondary);
        }
        if (mShowPosition) {
                // A lower position number counts as a gain, e.g. position 2 after 4 on the
                // previous lap shows arrow_up; 5 after 4 shows arrow_down. Equal positions, or
                // showPosition false, clear the image with resource 0.
                if (item.lap.fieldComparison.position < item.positionPreviousLap && item.showPosition) {
                    holder.positionChangeImage.setImageResource(R.drawable.arrow_up);
                } else if (item.lap.fieldComparison.position > item.positionPreviousLap && item.showPosition) {
                    holder.positionChangeImage.setImageResource(R.drawable.arrow_down);
                } else {
                    holder.positionChangeImage.setImageResource(0);
                }
        }
        else {

            // A negative difference shows arrow_up, a positive one arrow_down, and zero clears the
            // image.
            int lapTimeDiff = DateHelper.getLastLapDifference( item.lap.diffWithLastLap );
            if (lapTimeDiff < 0) {
                holder.lapTimeChangeImage.setImageResource(R.drawable.arrow_up);
            } else if (lapTimeDiff > 0) {
                holder.lapTimeChangeImage.setImageResource(R.drawable.arrow_down);
            } else {
                holder.lapTimeChangeImage.setImageResource(0);
            }
        }

        holder.lapNumberText.setText(String.valueOf(item.lap.lapNr));

        // Both the adapter flag and the lap's own flag must be true; otherwise the text is emptied
        // and hidden while keeping its space in the layout.
        if ( mShowPosition && item.showPosition )
        {
            holder.positionText.setText(String.valueOf(item.lap.fieldComparison.position) );
            holder.positionText.setVisibility(View.VISIBLE);
        } else {
            holder.positionText.setText("");
            holder.positionText.setVisibility(View.INVISIBLE);
        }
        // Times are shown with String.valueOf, so the text is whatever the value's string form is,
        // with no further formatting.
        if(mFragmentType== LapTimesActivity.Tabs.LAPTIMES) {
            holder.lapTimeText.setText(String.valueOf(item.lap.lapTime));
            holder.bestLapDiffText.setText(String.valueOf(item.lap.diffWithBestLap));
        }
        else {

            // A null gap or a null time inside it falls back to the text 0.000, and the diff
            // column does the same.
            holder.lapTimeText.setText(item.lap.fieldComparison.gapAhead != null && item.lap.fieldComparison.gapAhead.time != null ? String.valueOf(item.lap.fieldComparison.gapAhead.time) : "0.000");
            holder.bestLapDiffText.setText(item.lap.fieldComparison.diff != null && item.lap.fieldComparison.diff.time != null ? String.valueOf(item.lap.fieldComparison.diff.time) : "0.000");
        }
    }

    /**
     * Holds the row views looked up once when the lap row layout is inflated.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final View bestLapIndicator;
        public final TextView lapNumberText;
        public final TextView positionText;
        public final ImageView positionChangeImage;
        public final TextView lapTimeText;
        public final ImageView lapTimeChangeImage;
        public final TextView bestLapDiffText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            bestLapIndicator = itemView.findViewById(R.id.best_lap_indicator);
            lapNumberText = (TextView) itemView.findViewById(R.id.lap_number_text);
            positionText = (TextView) itemView.findViewById(R.id.position_text);
            positionChangeImage = (ImageView) itemView.findViewById(R.id.position_change_image);
            lapTimeText = (TextView) itemView.findViewById(R.id.lap_time_text);
            lapTimeChangeImage = (ImageView) itemView.findViewById(R.id.lap_time_change_image);
            bestLapDiffText = (TextView) itemView.findViewById(R.id.best_lap_diff_text);
        }
    }
}
