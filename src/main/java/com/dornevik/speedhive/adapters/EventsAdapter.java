/*
 * Shows a scrolling list that mixes race events and practice activities, followed by an optional
 * footer row with a message or progress spinner. Callers append data with addItems and addFooter;
 * getItemViewType then splits positions so that every index below the item count is a list item
 * and the rest are footer rows, and onBindViewHolder sends each item to the event, practice or
 * footer binder by its runtime type. The adapter state and the location flag are read at bind time
 * to style rows and pick analytics labels. Tapping a row opens a sessions screen for that event or
 * practice.
 */
package com.dornevik.speedhive.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.SessionsActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.utils.RequestCode;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private String userId = "";
    /**
     * Raw list holding Event and PracticeActivity objects in display order; an object of any other
     * type still takes a row but onBindViewHolder leaves that row's views untouched.
     */
    private List mItems;
    /**
     * Holds at most one footer string, because addFooter only adds when the list is empty.
     */
    private List<String> mFooterItems;
    /**
     * Chosen once in the constructor; MY_RESULTS shows the coloured indicator on every row, and
     * RECENTLY_VIEWED changes the analytics label on event clicks.
     */
    private AdapterState adapterState = AdapterState.ALL_EVENTS;
    /**
     * When true, event rows show the location name as subtitle; when false they show the
     * location's country name.
     */
    private boolean mShowLocationTrack = false;

    /**
     * Leaves userId empty and the state at ALL_EVENTS; the userId is passed on to the event
     * sessions screen on click.
     */
    public EventsAdapter() {
        mItems = new ArrayList<>();
        mFooterItems = new ArrayList<>();
        userId = "";
        adapterState =  AdapterState.ALL_EVENTS;
    }

    public EventsAdapter(String userId) {
        mItems = new ArrayList<>();
        mFooterItems = new ArrayList<>();
        this.userId = userId;
        adapterState =  AdapterState.ALL_EVENTS;
    }

    public EventsAdapter(String userId, AdapterState adapterState) {
        mItems = new ArrayList<>();
        mFooterItems = new ArrayList<>();
        this.userId = userId;
        this.adapterState =  adapterState;
    }

    /**
     * Appends after existing items, so paged loads accumulate, then redraws the whole list.
     */
    public void addItems(List items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A second footer call while one exists does nothing, keeping the row count at items plus one
     * at most.
     */
    public void addFooter(String value) {
        if (mFooterItems.size()==0) {
            mFooterItems.add(value);
            notifyDataSetChanged();
        }
    }

    /**
     * Only swaps in an empty list without notifying, so RecyclerView sees the shorter count on the
     * next notifying call such as addItems or removeAllItems.
     */
    public void removeFooter() {
        mFooterItems = new ArrayList<>();
    }

    /**
     * Replaces both lists rather than clearing them, then redraws; any list passed earlier to
     * addItems is not touched because its elements were copied in.
     */
    public void removeAllItems() {
        mItems = new ArrayList<>();
        mFooterItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Items come first and the footer after, e.g. 5 items plus a footer gives 6 rows with the
        // footer at position 5.
        return mItems.size() + mFooterItems.size();
    }

    /**
     * Counts only Event entries, e.g. 3 events and 2 practice activities give 3; a null or empty
     * list returns 0 before the loop.
     */
    public int getEventCount()
    {
        int countEvents =0;
        if (mItems==null || mItems.size()<=0)
            return 0;

        for(int i=0;i<mItems.size();i++)
        {
            if(mItems.get(i) instanceof Event)
                countEvents++;
        }
        return countEvents;

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are items and position 5 is the footer.
        if (position<mItems.size())
        {
            return TYPE_ITEM;
        }
        else
        {
            return TYPE_FOOTER;
        }
    }

    public Object getValueAt(int position) {

        // Footer positions return null; with 5 items, getValueAt(5) is null.
        if (position<mItems.size())
        {
            return mItems.get(position);
        }
        else
        {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_item, parent, false);
            return new ItemViewHolder(v);
        } else  {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_footer, parent, false);
            return new FooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            Object o = getValueAt(position);
            if (o instanceof Event) {
                final Event item = (Event) o;
                setupEventItemView((EventsAdapter.ItemViewHolder) holder,item);
            } else if (o instanceof PracticeActivity) {
                final PracticeActivity item = (PracticeActivity) o;
                setupPracticeItemView((EventsAdapter.ItemViewHolder) holder,item);
            }
        } else {
            // Subtracting the item count maps the adapter position to the footer index, e.g.
            // position 5 with 5 items reads footer 0.
            String item = mFooterItems.get(position-mItems.size());
            setupFooterView((EventsAdapter.FooterViewHolder) holder,item);
        }
    }

    /**
     * Returns the event count, so practice activities and the footer are excluded.
     */
    public int getEventListOffset() {
        return getEventCount();
    }

    private void setupEventItemView(EventsAdapter.ItemViewHolder holder, final Event item) {
        final Context context = holder.rootView.getContext();
        // The colour is only set for MY_RESULTS; other states hide the indicator, so a colour left
        // from a recycled row does not show.
        if (adapterState == AdapterState.MY_RESULTS) {
            holder.personalResultIndicator.setBackgroundColor(ContextCompat.getColor(context,R.color.app_accent));
        }
        holder.personalResultIndicator.setVisibility((adapterState == AdapterState.MY_RESULTS) ? View.VISIBLE : View.INVISIBLE );

        holder.titleText.setText(item.name);
        if (mShowLocationTrack) {
            holder.subTitleText.setText(item.location.name);
        }
        else {
            holder.subTitleText.setText(item.location.country.getName());
        }
        holder.dateText.setText(DateHelper.getEventDate(context,item.startDate,true));

        // The click handler captures this row's item, so a recycled holder gets a new listener
        // each bind.
        holder.rootView.setOnClickListener(v -> {
            Intent i = SessionsActivity.newIntent(context, item.id, item, userId);
            // Only an Activity context can receive a result; any other context starts the screen
            // without one.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.startActivityForResult(i, RequestCode.SESSION.ordinal());
            } else {
                context.startActivity(i);
            }

            // Recently viewed clicks are grouped under one label instead of the event name.
            if (adapterState == AdapterState.RECENTLY_VIEWED) {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Click Event Results List Item", "Recently Viewed Block");
            }
            else {
                AnalyticsManager.getInstance().trackEvent("Event Results", "Click Event Results List Item", item.name);
            }

            // Event id
            AnalyticsManager.getInstance().log("Event Id",String.valueOf(item.id));
            AnalyticsManager.getInstance().log("Event Name",item.name);
        });
    }

// Practice begins here
    private void setupPracticeItemView(EventsAdapter.ItemViewHolder holder, final PracticeActivity item) {
        // Practice rows use the secondary accent for the indicator, which tells them apart from
        // event rows in MY_RESULTS.
        final Context context = holder.rootView.getContext();
        if (adapterState == AdapterState.MY_RESULTS) {
            holder.personalResultIndicator.setBackgroundColor(ContextCompat.getColor(context,R.color.app_secondary_accent));
        }
        holder.personalResultIndicator.setVisibility((adapterState == AdapterState.MY_RESULTS) ? View.VISIBLE : View.INVISIBLE );

        // Title is the location name and the subtitle shows the chip label, unlike event rows,
        // which use the event name and location.
        holder.titleText.setText(item.location.name);
        holder.subTitleText.setText("Practice: " + item.chipLabel);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.getInstance().trackEvent("Practice Results", "Click My Practice List Item", "");
                context.startActivity(com.dornevik.speedhive.features.practice.sessions.SessionsActivity.newIntent(context,Parcels.wrap(item)));
            }
        });

        // Both branches set text, background, colour, padding and margins, because a recycled
        // holder may still carry the live badge styling or the plain date styling from its
        // previous row.
        if(item.getIsLive())
        {
            holder.dateText.setText(context.getString(R.string.live_timing_label));
            holder.dateText.setBackgroundColor(ContextCompat.getColor(context,R.color.app_secondary_accent));
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.app_primary_dark));
            // Dimension values come back as floats in pixels and are cast down for setPadding.
            holder.dateText.setPadding((int) (context.getResources().getDimension(R.dimen.padding_s)),0,(int) (context.getResources().getDimension(R.dimen.padding_s)),0);
            ((LinearLayout.LayoutParams) holder.dateText.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        else {
            holder.dateText.setText(DateHelper.getEventDate(context,item.startTime,true));
            holder.dateText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.dateText.setTextColor(ContextCompat.getColor(context,R.color.secondary_text));
            holder.dateText.setPadding(0,0,0,0);
            ((LinearLayout.LayoutParams) holder.dateText.getLayoutParams()).setMargins(10, 0, (int) context.getResources().getDimension(R.dimen.activity_vertical_margin), 0);
        }

    }

    private void setupFooterView(EventsAdapter.FooterViewHolder holder, final String txt ) {
        // Non-empty text hides the spinner; empty text clears the label and leaves the spinner's
        // visibility as it already is.
        if (!txt.isEmpty()) {
            holder.titleText.setText(txt);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.titleText.setText("");
        }
    }


    public void setShowLocationTrack(boolean showLocationTrack) {
        this.mShowLocationTrack = showLocationTrack;
    }

    /**
     * Caches the row views once per inflated layout so each bind avoids findViewById lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final View personalResultIndicator;
        public final TextView titleText;
        public final TextView subTitleText;
        public final TextView dateText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            personalResultIndicator = itemView.findViewById(R.id.personalResultIndicator);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            subTitleText = (TextView) itemView.findViewById(R.id.sub_title_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
        }
    }

    /**
     * Footer row views: a label and a progress bar that setupFooterView switches between.
     */
    public static class FooterViewHolder  extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleText;
        public final ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    /**
     * ALL_EVENTS is the default used by the first two constructors.
     */
    public enum AdapterState {ALL_EVENTS, MY_RESULTS, RECENTLY_VIEWED}
}
