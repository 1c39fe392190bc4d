/*
 * Supplies the title, subtitle and sport cover image for a live event header. The event is
 * unwrapped once in the constructor, and each getter reads from it when the binding asks.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.NullHelper;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.models.livetiming.Location;
import com.dornevik.speedhive.models.livetiming.Track;

import org.parceler.Parcels;

public class MagazineHeaderViewModel extends ViewModel {
    private Event event;

    MagazineHeaderViewModel(ActivityComponent activityComponent, ViewModel.State instanceState, @Nullable Parcelable inputData) {
        super(activityComponent, instanceState);

        // unwrap object
        event = Parcels.unwrap(inputData);
    }

    /**
     * The cover image comes from the sport matched by the event's sport API id.
     */
    public int getSportImageId() {
        return Sport.fromApiId(event.sport).getCover();
    }

    public String getTitle() {
        return event.name;
    }

    /**
     * Missing track, location or fields become empty strings: track "Circuit", city "Town", code
     * "XX" gives "Circuit Town (XX) " plus the short date, and with all of them missing the text
     * is "  () " plus the date.
     */
    public String getSubtitle() {
        Track track = NullHelper.changeNull(event.track, new Track());
        Location location = NullHelper.changeNull(event.location, new Location());
        return String.format("%s %s (%s) %s",
            NullHelper.changeNull(track.name, ""),
            NullHelper.changeNull(location.city, ""),
            NullHelper.changeNull(location.countryCode, ""),
            DateHelper.getShortDate(event.date));
    }
}
