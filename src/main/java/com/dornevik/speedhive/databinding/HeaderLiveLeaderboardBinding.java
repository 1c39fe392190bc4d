/*
 * Wraps the header_live_leaderboard layout, whose LinearLayout root contains a best-lap marker
 * view, four data text views, name, position and start number text views, and a position-change
 * image. Inflation goes through inflate, which always ends in bind. bind finds each child by id in
 * a fixed order and stops with a NullPointerException on the first one that is absent. The header
 * field gets no lookup at all, so only the other nine child views can be reported as missing.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class HeaderLiveLeaderboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View bestLapIndicator;

    @NonNull
    public final TextView data1;

    @NonNull
    public final TextView data2;

    @NonNull
    public final TextView data3;

    @NonNull
    public final TextView data4;

    /**
     * The same object as the root, not a separate child, so it is always present whenever bind
     * succeeds.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    @NonNull
    public final ImageView positionChangeImage;

    @NonNull
    public final TextView startNumber;

    /**
     * Private so that only bind, after all its checks, can create an instance.
     */
    private HeaderLiveLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull View bestLapIndicator, @NonNull TextView data1, @NonNull TextView data2, @NonNull TextView data3, @NonNull TextView data4, @NonNull LinearLayout header, @NonNull TextView name, @NonNull TextView position, @NonNull ImageView positionChangeImage, @NonNull TextView startNumber) {
        this.rootView = rootView;
        this.bestLapIndicator = bestLapIndicator;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        this.header = header;
        this.name = name;
        this.position = position;
        this.positionChangeImage = positionChangeImage;
        this.startNumber = startNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens below through addView rather than during inflation. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.header_live_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderLiveLeaderboardBinding bind(@NonNull View rootView) {
        int id;
        // Each break carries id out of this block so the throw below can name the first view that
        // was not found.
        missingId: {
            id = R.id.bestLapIndicator;
            // Order matters only for which missing id is reported first: bestLapIndicator is
            // checked before the data views.
            View bestLapIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bestLapIndicator == null) {
                break missingId;
            }

            id = R.id.data1;
            TextView data1 = ViewBindings.findChildViewById(rootView, id);
            if (data1 == null) {
                break missingId;
            }

            id = R.id.data2;
            TextView data2 = ViewBindings.findChildViewById(rootView, id);
            if (data2 == null) {
                break missingId;
            }

            id = R.id.data3;
            TextView data3 = ViewBindings.findChildViewById(rootView, id);
            if (data3 == null) {
                break missingId;
            }

            id = R.id.data4;
            TextView data4 = ViewBindings.findChildViewById(rootView, id);
            if (data4 == null) {
                break missingId;
            }

            // The root layout itself serves as the header
            LinearLayout header = (LinearLayout) rootView;

            // Lookups resume after the root cast. A root that is not a LinearLayout therefore
            // fails with ClassCastException before name, position, positionChangeImage and
            // startNumber are checked.
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.positionChangeImage;
            ImageView positionChangeImage = ViewBindings.findChildViewById(rootView, id);
            if (positionChangeImage == null) {
                break missingId;
            }

            id = R.id.startNumber;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            // rootView and header are passed as the same instance.
            return new HeaderLiveLeaderboardBinding((LinearLayout) rootView, bestLapIndicator, data1,
                    data2, data3, data4, header, name, position, positionChangeImage, startNumber);
        }
        // The reported name comes from the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
