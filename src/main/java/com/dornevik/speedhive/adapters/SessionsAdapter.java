/*
 * Shows an event's sessions in a RecyclerView: entries flagged as advertisements get an ad layout,
 * and the rest get an icon, name, date and an optional personal-result marker. Sessions are only
 * appended, through addItems, which redraws the whole list. A single advertisement is read from
 * configuration at construction and tagged for the results screen, and each ad row binds a copy
 * placed at TOP or BOTTOM. Tapping a session opens its classification screen with the event, user
 * id and highlight flag passed on, and records analytics.
 */
package com.dornevik.speedhive.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.ClassificationActivity;
import com.dornevik.speedhive.features.base.BindingAdapters;
import com.dornevik.speedhive.helpers.AdsHelper;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.viewmodels.Advertisement;
import com.dornevik.speedhive.viewmodels.PlacementPosition;
import com.dornevik.speedhive.viewmodels.PlacementScreen;

import java.util.ArrayList;
import java.util.List;

public class SessionsAdapter extends RecyclerView.Adapter {
  private Event mEvent;
  private List<Session> mItems;
  private final String userId;
  private final boolean userHighlight;
  /**
   * Resolved from the dependency container as a field initializer, so it is set before the
   * constructor body reads the advertisement from it.
   */
  private final AdsHelper adsHelper = KoinBridge.INSTANCE.getAdsHelper();
  /**
   * Null when configuration provides none; ad rows then bind nothing.
   */
  private Advertisement advertisement;
  private static final int TYPE_ADVERTISEMENT = 1;
  private static final int TYPE_ITEM = 0;

  public SessionsAdapter(Event event, String userId, boolean userHighlight) {
    super();
    mItems = new ArrayList<>();
    mEvent = event;
    this.userId = userId;
    this.userHighlight = userHighlight;

    // Get the advertisement from the config and place it on the results screen
    this.advertisement = adsHelper.getAdvertisementFromConfig();
    if (advertisement != null) {
      advertisement.setScreen(PlacementScreen.RESULTS);
    }
  }

  public void addItems(List<Session> items) {
    // Items are appended, not replaced, and notifyDataSetChanged rebinds every row rather than
    // animating the inserted range.
    mItems.addAll(items);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return mItems.size();
  }


  @Override public int getItemViewType(int position) {
    // The bounds check makes positions past the end fall back to TYPE_ITEM instead of throwing.
    return (position < mItems.size() && mItems.get(position).isAdvertisement) ? TYPE_ADVERTISEMENT : TYPE_ITEM;
  }

  public Session getValueAt(int position) {
    return mItems.get(position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    if (viewType == TYPE_ADVERTISEMENT) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertisement, parent, false);
      viewHolder = new AdvertisementViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sessions_list_item, parent, false);
      viewHolder = new ItemViewHolder(view);
    }
    return viewHolder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The type is worked out again from the position, so the holder cast matches the holder class
    // that onCreateViewHolder made for that type.
    int viewType = getItemViewType(position);
    if (viewType == TYPE_ADVERTISEMENT) {
      setupAdvertisementView((AdvertisementViewHolder) holder, position);
    } else if (viewType == TYPE_ITEM) {
      Session item = getValueAt(position);
      if (item != null) {
        setupItemView((ItemViewHolder) holder, item);
      }
    }
  }

  private void setupAdvertisementView(AdvertisementViewHolder holder, int position) {
    // Only an ad in the last row is placed at BOTTOM, and any other slot is TOP. With five items,
    // an ad at index 4 is BOTTOM and one at index 0 is TOP.
    var placement = (position == (getItemCount() - 1)) ? PlacementPosition.BOTTOM : PlacementPosition.TOP;
    if (advertisement != null) {
      // A copy is bound so each row gets its own placement without changing the shared
      // advertisement.
      Advertisement ad = advertisement.copy(advertisement.getAdvertisementSize(), advertisement.getScreen(), placement);
      BindingAdapters.setAdView(holder.adViewHolder, ad);
    }
  }

  private void setupItemView(ItemViewHolder holder, final Session item) {
    final Context context = holder.rootView.getContext();
    // Sessions with an empty type keep the transparent drawable, so the row shows no visible icon.
    int icon = R.drawable.transparent;

    if (!StringUtils.isEmpty(item.type)) {
      // Set the proper icon according to the session type
      if (item.type.equalsIgnoreCase(Session.Type.QUALIFY.toString()) && !item.isMerge) {
        icon = R.drawable.stopwatch;
      } else if (item.type.equalsIgnoreCase(Session.Type.QUALIFY.toString()) && item.isMerge) {
        icon = R.drawable.stopwatch_merged;
      } else if (item.type.equalsIgnoreCase(Session.Type.RACE.toString()) && !item.isMerge) {
        icon = R.drawable.race;
      } else if (item.type.equalsIgnoreCase(Session.Type.RACE.toString()) && item.isMerge) {
        icon = R.drawable.race_merged;
      } else if (item.type.equalsIgnoreCase(Session.Type.PRACTICE.toString()) && !item.isMerge) {
        icon = R.drawable.stopwatch;
      } else if (item.type.equalsIgnoreCase(Session.Type.PRACTICE.toString()) && item.isMerge) {
        icon = R.drawable.stopwatch_merged;
      } else {
        // Any other non-empty type gets the points icon. Qualify and practice share the stopwatch
        // icons, and isMerge picks the merged variant for each type.
        icon = R.drawable.points;
      }
    }

    // Show the indicator when highlighting is on and the user participated in this item
    holder.myResultIndicator.setVisibility((userHighlight && item.hasParticipated()) ? View.VISIBLE : View.INVISIBLE);

    // Show icon
    Glide.with(context).load(icon).apply(new RequestOptions().fitCenter()).into(holder.iconImageView);

    // Show name
    holder.titleText.setText(item.name);

    // Date of item
    holder.dateText.setText(DateHelper.getEventDate(context, item.startTime, false));

    // The listener is set again on every bind, so a recycled holder always opens the session it
    // currently shows.
    holder.rootView.setOnClickListener(v -> {
      context.startActivity(ClassificationActivity.newIntent(context, mEvent, item, userId, userHighlight));
      AnalyticsManager.getInstance().trackEvent("Event Results", "Click Sessions List Item", item.hasParticipated() ? "Personal Session" : "Regular Session");
      // Log session details
      AnalyticsManager.getInstance().log("Session Id", String.valueOf(item.id));
      AnalyticsManager.getInstance().log("Session Name", item.name);
    });
  }

  public static class AdvertisementViewHolder extends RecyclerView.ViewHolder {
    /**
     * Container that BindingAdapters.setAdView fills with the ad view.
     */
    final RelativeLayout adViewHolder;

    AdvertisementViewHolder(View view) {
      super(view);
      adViewHolder = view.findViewById(R.id.adViewHolder);
    }
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final View myResultIndicator;
    public final ImageView iconImageView;
    public final TextView titleText;
    public final TextView dateText;

    public ItemViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      myResultIndicator = rootView.findViewById(R.id.personalResultIndicator);
      iconImageView = rootView.findViewById(R.id.icon_image_view);
      titleText = rootView.findViewById(R.id.title_text);
      dateText = rootView.findViewById(R.id.date_text);
    }
  }
}
