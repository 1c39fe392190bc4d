/*
 * Presents one search result row, choosing the icon, subtitle and date by the result's type, and
 * opens a detail screen on click. Racer and event results open the sessions screen with an Event
 * assembled from the result's fields. Profile results open the public profile screen. A public
 * flag drops repeat clicks while a start call is running.
 */
package com.dornevik.speedhive.features.results.search;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.SessionsActivity;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Location;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.models.eventresults.search.SearchResultType;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class SearchEventResultsItemViewModel extends BaseItemViewModel<SearchResult> {

    /**
     * Set on entry to onClick and cleared after the start call returns, so a repeat tap made
     * during that call is ignored.
     */
    public boolean preventDoubleClick = false;

    public SearchEventResultsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(SearchResult viewModel) {
        this.viewModel = viewModel;
        notifyChange();
    }

    public int getImageSourceId() {
        // Any type outside the three cases falls through to the transparent drawable.
        switch(viewModel.getType()) {
            case EVENT:
                return R.drawable.ic_event_result;
            case RACER:
                return R.drawable.ic_racer_result;
            case PROFILE:
                return R.drawable.profile_helmet;
        }

        return R.drawable.transparent;
    }

    public String getTitle() {
        return viewModel.title;
    }

    public String getSubtitle() {
        // Profiles show a fixed string instead of the description, and getDate gives them an empty
        // date.
        return (viewModel.getType() == SearchResultType.PROFILE) ? appContext.getString(R.string.view_profile) : viewModel.desc;
    }

    public String getDate() {
        return (viewModel.getType() == SearchResultType.PROFILE) ? "" : viewModel.getDate(appContext);
    }

    public void onClick() {
        if (preventDoubleClick) {
            return;
        }
        preventDoubleClick = true;

        // Racer results pass the result's user id to the sessions screen, while every other
        // non-profile type passes an empty id.
        switch((viewModel).getType()) {
            case RACER:
                startSessionsActivity(viewModel, viewModel.getUserId());
                break;
            case PROFILE:
                attachedActivity.startActivity(PublicProfileActivity.newIntent(appContext, viewModel.getUserId(), viewModel.title,"", false));
                preventDoubleClick = false;
                break;
            default:
                startSessionsActivity(viewModel, "");
                break;
        }

        // Logged after navigation, with the type's enum name lower-cased as the label; for
        // example, RACER is logged as racer.
        AnalyticsManager.getInstance().trackEvent("Event Results", "Click Item in Search Results", viewModel.getType().name().toLowerCase());
    }

    private void startSessionsActivity(SearchResult searchResult, String userId) {
        Event event = new Event();
        event.id = searchResult.eventId;
        // For a racer result the description becomes the event name and the location name is left
        // empty. For other types the title is the event name and the description is the location
        // name.
        event.name = searchResult.getType() == SearchResultType.RACER ? searchResult.desc : searchResult.title;

        Location location = new Location();
        location.name = searchResult.getType() == SearchResultType.RACER ? "" : searchResult.desc;
        // The result's country code is turned into a Country through the shared country helper.
        location.country = KoinBridge.INSTANCE.getCountryHelper().fromCountryCode(searchResult.cc);
        location.lengthUnit = "";
        event.location = location;

        attachedActivity.startActivity(SessionsActivity.newIntent(appContext, searchResult.eventId, event, userId));
        preventDoubleClick = false;
    }
}
