/*
 * Shows live competitors as markers that move along a track line on a Google map. The view model
 * calls trackLoaded once the track points are ready. That method gets the map, draws the track and
 * a start/finish pin, fits the camera and starts a one-second RxJava timer. The view model also
 * passes leaderboard updates to processLeaderboard, which adds, restyles or removes markers in
 * activeMarkers, keyed by competitor id. On each tick singleTimerTask animates every shown marker
 * to the track point its Result computes. The map is shared between the timer thread and UI-thread
 * lambdas, so those lambdas re-read activeMarkers before they touch it.
 */
package com.dornevik.speedhive.features.live.classification.tracking;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentTrackingBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrackingFragment extends BaseMvvmFragment {

    /**
     * Key that newInstance uses to store the input data in the arguments bundle;
     * createAndBindViewModel reads it back.
     */
    private static final String ARG_INPUT_DATA = "argInputData";
    /**
     * Used both as the timer period and as the marker animation length, so each move takes about
     * as long as one tick.
     */
    public static final int TIMER_INTERVAL_MILLIS = 1000;

    private GoogleMap googleMap;
    private MapView mapView;
    private Polyline polyline;
    /**
     * Competitor id to the latest Result and its map marker. A pair with a null marker means
     * singleTimerTask removed a hidden competitor's marker. It is a concurrent map because the
     * timer iterates it while other threads put and remove entries.
     */
    private Map<String, Pair<Result, Marker>> activeMarkers = new ConcurrentHashMap<>();
    /**
     * Timer subscription created in trackLoaded and disposed in onDestroy.
     */
    private Disposable disposable;
    private Parcelable inputData;
    private TrackingViewModel viewModel;
    /**
     * Set in onPause and cleared in onResume. The timer keeps ticking, but singleTimerTask returns
     * early while this is true.
     */
    private boolean stopTimer = false;

    /**
     * Stores the input in the arguments bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static TrackingFragment newInstance(Parcelable inputData) {
        TrackingFragment fragment = new TrackingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tracking, container, false);
        mapView = (MapView) view.findViewById(R.id.map);
        // MapView needs each fragment lifecycle call forwarded to it, starting here. The callbacks
        // below forward the rest.
        mapView.onCreate(savedInstanceState);
        // Initializes the Maps SDK so that BitmapDescriptorFactory can be used when markers are
        // built.
        MapsInitializer.initialize(getActivity().getApplicationContext());
        return view;
    }

    /**
     * Only ever turns the location layer on. Passing false does nothing. Without permission it
     * asks for it, and onRequestPermissionsResult handles the answer.
     */
    private void showMyLocation(boolean show) {
        if (show && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        } else if (show) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestCode.LOCATION_PERMISSION.ordinal());
        }
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State state) {

        // inputData stays null when no arguments were set and is passed on as is.
        if (getArguments() != null)
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);

        // Wires both map entry points: processLeaderboard receives leaderboard updates, and
        // trackLoaded runs when the track points are available.
        viewModel = new TrackingViewModel(activityComponent, state, inputData, this::processLeaderboard, this::trackLoaded);

        FragmentTrackingBinding binding = FragmentTrackingBinding.bind(view);
        binding.setViewModel(viewModel);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }


    @Override
    protected String getAnalyticsTag() {
        return "Live Session Marching Ants Tab";
    }



    /**
     * Inflates the marker layout off-screen. It measures it with unspecified specs to get its
     * natural size, lays it out at that size, fills in the number and pin image, and draws it into
     * an ARGB bitmap. On any exception it records the error and returns a 1x1 blank bitmap, so
     * callers still get a usable icon.
     */
    private Bitmap getMarkerBitmapFromView(String number, Result.MarkerOptions markerOptions) {

        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customMarkerView = inflater.inflate(R.layout.maps_custom_marker, null);
            customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
            customMarkerView.buildDrawingCache();
            TextView rlTxt = (TextView) customMarkerView.findViewById(R.id.textView);

            if (rlTxt != null) {
                rlTxt.setText(number);
                // Narrows the letter spacing from the layout's value by 0.075 em.
                rlTxt.setLetterSpacing(rlTxt.getLetterSpacing() - 0.075f);
            }


            //set marker image
            ImageView imgMarkerColor = (ImageView) customMarkerView.findViewById(R.id.imageView);
            if (imgMarkerColor != null) {
                // Leader, reference-best and favorite results get their own pins. Every other
                // marker option falls back to the plain pin.
                switch (markerOptions) {
                    case POS_1:
                        imgMarkerColor.setImageResource(R.drawable.ic_map_pin_leader);
                        break;
                    case REFERENCE_BEST:
                        imgMarkerColor.setImageResource(R.drawable.ic_map_pin_reference_best);
                        break;
                    case FAVORITE:
                        imgMarkerColor.setImageResource(R.drawable.ic_map_pin_favorite);
                        break;
                    default:
                        imgMarkerColor.setImageResource(R.drawable.ic_map_pin);
                        break;

                }
            }

            Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            // The background drawable is drawn before the view content.
            Drawable drawable = customMarkerView.getBackground();
            if (drawable != null)
                drawable.draw(canvas);
            customMarkerView.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }


    /**
     * Renders the same way as the competitor markers but hides the text and uses the start-loop
     * icon. On failure it decodes that icon resource directly instead of returning a blank bitmap.
     */
    private Bitmap getStartFinish() {

        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customMarkerView = inflater.inflate(R.layout.maps_custom_marker_s, null);
            customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
            customMarkerView.buildDrawingCache();
            TextView rlTxt = (TextView) customMarkerView.findViewById(R.id.textView);

            if (rlTxt != null) {
                rlTxt.setVisibility(View.GONE);
            }


            //set marker image
            ImageView imgMarkerColor = (ImageView) customMarkerView.findViewById(R.id.imageView);
            if (imgMarkerColor != null) {
                imgMarkerColor.setImageResource(R.drawable.ic_start_loop);
            }

            Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable drawable = customMarkerView.getBackground();
            if (drawable != null)
                drawable.draw(canvas);
            customMarkerView.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
            return BitmapFactory.decodeResource(getResources(), R.drawable.ic_start_loop);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only for the location request code, when the first result is a grant and the map
        // already exists. A grant that arrives before the map is ready is not applied here.
        if (requestCode == RequestCode.LOCATION_PERMISSION.ordinal() && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null) {
            // Rechecks the live permission state and accepts either fine or coarse location.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        // Lets the next timer tick move markers again.
        stopTimer = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops marker updates on the next tick while the map is paused.
        stopTimer = true;
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        // Ends the interval so no further ticks reach singleTimerTask after the fragment is
        // destroyed.
        if (disposable != null)
            disposable.dispose();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state is written into the same bundle before the superclass saves its own state.
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page is shown with a ready map, the map type is reapplied from the current
        // preference and service flag.
        super.setUserVisibleHint(isVisibleToUser);

        if (viewModel != null) {
            // The view model keeps its own copy of the visibility flag. singleTimerTask reads the
            // fragment's hint directly.
            viewModel.isVisibleToUser = isVisibleToUser;
        }

        if (isVisibleToUser && getActivity() != null && googleMap != null) {

            // True only when the satellite preference is on and the service reports no image
            // overlay. In that case the map is satellite and the track polyline is hidden.
            // Otherwise the map uses the styled normal map with the polyline shown.
            boolean hasImageOverlay = UserPreferencesHelper.getLiveTimingMapSatelliteView(getContext()) && LiveClassificationService.getInstance().hasImageOverlay == false;

            if (hasImageOverlay) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.maps_style));
            }

            if (polyline != null)
                polyline.setVisible(!hasImageOverlay);
        }
    }

    /**
     * Reconciles markers with one leaderboard snapshot. It returns at once if the leaderboard or
     * track is empty, or if the fragment is detached. Header rows and rows without a competitor id
     * are skipped. Every id it keeps is collected so that markers for competitors no longer listed
     * can be removed afterwards.
     */
    private void processLeaderboard(ArrayList<Result> leaderboard) {
        if (leaderboard.size() == 0 || viewModel.track.size() == 0)
            return;

        if (activeMarkers == null)
            return;

        Activity activity = getActivity();
        if (activity == null)
            return;

        ArrayList<String> newCompetitorList = new ArrayList<>();
        for (Result r : leaderboard) {

            try {
                if (r.isHeader || StringUtils.isEmpty(r.competitorId))
                    continue;

                newCompetitorList.add(r.competitorId);
                Pair<Result, Marker> pair = activeMarkers.get(r.competitorId);

                // No entry, or an entry whose marker was removed. A new marker is created only
                // once the map and polyline exist and the result asks to be shown.
                if (pair == null || pair.second == null) {
                    // check if marker is active
                    // check if result is active
                    if (polyline != null && googleMap != null && r.showMarker) {

                        viewModel.errorViewModel.hide();

                        // Limits the result's point range to the last track index and restarts it
                        // at the first point. For example, 200 track points give a total of 199.
                        r.totalGeoPoints = viewModel.track.size() - 1;
                        r.currentGeoPoint = 0;

                        String logMessage = String.format("%s - Leaderboard init, new marker", r.number);

                        // The icon and marker options are built on the calling thread. Only the
                        // map call itself is posted to the UI thread.
                        BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(r.getNumberShort(), r.getMarkerOptions()));
                        MarkerOptions mo = new MarkerOptions()
                                .icon(iconDescriptor)
                                .position(viewModel.track.get(r.calculatedGeoPoint()))
                                .anchor(0.5f, 0.5f)
                                .zIndex(r.getZIndex())
                                .title(r.number + " - " + r.fullName);

                        activity.runOnUiThread(() -> {
                            // Rechecks inside the posted block, because an earlier posted block
                            // may already have added a marker for this id. Without this check, two
                            // markers could appear for one competitor.
                            Pair<Result, Marker> currentPair = activeMarkers.get(r.competitorId);
                            if (currentPair != null && currentPair.second != null)
                                return;

                            Marker carMarker = googleMap.addMarker(mo);
                            activeMarkers.put(r.competitorId, Pair.create(r, carMarker));
                        });

                    }
                } else {
                    int zIndex = r.getZIndex();
                    // The icon is rebuilt only when the result flags an update. Otherwise it stays
                    // null and is never used.
                    final BitmapDescriptor iconDescriptor = r.updateMarker ? BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(r.getNumberShort(), r.getMarkerOptions())) : null;

                    activity.runOnUiThread(() -> {
                        Pair<Result, Marker> currentPair = activeMarkers.get(r.competitorId);
                        // Skips the update if the entry was removed or now holds a different
                        // marker by the time this runs, for example after the timer hid it.
                        if (currentPair == null || currentPair.second != pair.second)
                            return;

                        pair.second.setZIndex(zIndex);
                        if (r.updateMarker) {
                            pair.second.setIcon(iconDescriptor);
                            pair.second.setTitle(r.number + " - " + r.fullName);
                            // Clears the flag so later snapshots do not rebuild an unchanged icon.
                            r.updateMarker = false;
                        }

                        // Stores the newest Result so the timer computes positions from current
                        // data.
                        activeMarkers.put(r.competitorId, Pair.create(r, pair.second));
                    });
                }

            } catch (Exception e) {
                Timber.e(e);
            }

        }


        // Removes competitors missing from this snapshot. It marks their old Result hidden,
        // removes the marker on the UI thread and drops the entry. The concurrent map allows
        // removal while its key set is being iterated.
        for (String competitorId : activeMarkers.keySet()) {
            if (newCompetitorList.contains(competitorId)) {
                continue;
            }

            Pair<Result, Marker> pair = activeMarkers.get(competitorId);

            if (pair != null) {
                if (pair.first != null)
                    pair.first.showMarker = false;

                if (pair.second != null)
                    activity.runOnUiThread(pair.second::remove);
            }

            activeMarkers.remove(competitorId);
        }

    }

    private void trackLoaded() {

        // Everything below runs in the getMapAsync callback, on the main thread, once the map is
        // ready.
        mapView.getMapAsync(gm -> {

            googleMap = gm;

            boolean hasImageOverlay = UserPreferencesHelper.getLiveTimingMapSatelliteView(getContext()) && LiveClassificationService.getInstance().hasImageOverlay == false;

            if (hasImageOverlay) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.maps_style));
            }

            // Hides the map toolbar and 3D buildings, and caps zoom at level 18.
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.setBuildingsEnabled(false);

            googleMap.setMaxZoomPreference(18);

            // With false this never enables or requests location, so the location layer stays as
            // the permission callback left it.
            showMyLocation(false);

            // With an empty track nothing is drawn and no timer starts. processLeaderboard also
            // returns early in that case.
            if (viewModel.track.size() > 0) {
                polyline = googleMap.addPolyline(new PolylineOptions()
                        .clickable(true)
                        .color(ContextCompat.getColor(getActivity(), R.color.app_primary_light))
                        .jointType(JointType.ROUND)
                        .addAll(viewModel.track));


                // The start/finish pin sits on the first track point and is centered on it, with
                // z-index 1.
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromBitmap(getStartFinish());
                MarkerOptions startFinish = new MarkerOptions()
                        .icon(iconDescriptor)
                        .position(viewModel.track.get(0))
                        .anchor(0.5f, 0.5f)
                        .zIndex(1f);

                googleMap.addMarker(startFinish);


                LatLngBounds bounds;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng geoPoint : viewModel.track) {
                    builder.include(geoPoint);
                }

                // If the bounds fail to build, the error is recorded and bounds becomes null.
                try {
                    bounds = builder.build();
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);
                    bounds = null;
                }

                int width;

                // fall back to the screen size while the map has not been laid out yet
                if (mapView.getWidth() != 0) {
                    width = mapView.getWidth();
                } else {
                    width = getResources().getDisplayMetrics().widthPixels;
                }

                // Height uses the same screen-size fallback as width. Padding is 10% of the width,
                // for example 108 px on a 1080 px wide map.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, mapView.getHeight() != 0 ? mapView.getHeight() : getResources().getDisplayMetrics().heightPixels, (int) (width * 0.10));
                try {
                    // A failed camera move is only logged, and the map keeps its default view.
                    googleMap.moveCamera(cameraUpdate);
                } catch (Exception e) {
                    Timber.e(e);
                }

                // Ticks every 1000 ms on RxJava's default computation scheduler.
                // onBackpressureLatest keeps only the newest pending tick if a call to
                // singleTimerTask runs long. Errors are printed.
                disposable = Flowable.interval(TIMER_INTERVAL_MILLIS, TimeUnit.MILLISECONDS).onBackpressureLatest()
                        .subscribe(n -> singleTimerTask(), t -> t.printStackTrace());


            }
        });

    }

    /**
     * Runs on the timer thread. It advances every marker that has both a Result and a marker, and
     * posts the map changes to the UI thread.
     */
    private void singleTimerTask() {

        if (activeMarkers == null)
            return;

        // Ticks still arrive while paused or hidden. They are simply skipped.
        if (stopTimer || getUserVisibleHint() == false) return;

        for (Map.Entry<String, Pair<Result, Marker>> entry : activeMarkers.entrySet()) {
            if (entry == null)
                continue;

            Pair<Result, Marker> pair = entry.getValue();

            if (pair != null && pair.first != null && pair.second != null) {

                Result result = pair.first;
                Marker marker = pair.second;

                // Wraps back to the start once the point index passes the second-to-last index.
                // For example, with 200 points an index of 199 is greater than 198 and resets to
                // 0.
                if (result.currentGeoPoint > viewModel.track.size() - 2) {
                    String logMessage = String.format("%s - Reached end of track, currentGeoPoint: %s", result.number, result.currentGeoPoint);
                    result.currentGeoPoint = 0;
                }

                Activity activity = getActivity();
                // A detached fragment ends the whole tick, not just this entry.
                if (activity == null)
                    return;

                // A hidden result has its marker removed and its entry kept with a null marker.
                // processLeaderboard will then create a fresh marker if the competitor is shown
                // again.
                if (!result.showMarker) {
                    activity.runOnUiThread(marker::remove);
                    activeMarkers.put(result.competitorId, Pair.create(result, null));
                    continue;
                }

                // The target point is chosen on the timer thread, before the UI work is posted.
                final LatLng position = viewModel.track.get(result.calculatedGeoPoint());

                activity.runOnUiThread(() -> {
                    try {
                        animateMarker(marker, position, false, TIMER_INTERVAL_MILLIS);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });

            }
        }

    }

    /**
     * Moves a marker in a straight line from its current position to the target, redrawing every
     * 32 ms until the elapsed time covers the duration. For example, with a 1000 ms duration,
     * after 500 ms t is 0.5 and the marker sits at the midpoint between the two positions.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker, float duration) {
        // The no-argument Handler binds to the calling thread's looper. singleTimerTask calls this
        // from runOnUiThread, so frames run on the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        // The start position comes from projecting the marker's position to a screen point and
        // back through the map projection.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Latitude and longitude are blended separately with the same t, so the path
                // between two points is a straight line, not one that follows the track.
                double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
                LatLng pos = new LatLng(lat, lng);
                marker.setPosition(pos);
                if (t < 1.0) {
                    // Post again 32ms later.
                    handler.postDelayed(this, 32);
                } else {
                    // Once the animation ends the marker is hidden or shown according to
                    // hideMarker. singleTimerTask passes false, so its markers end up visible.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

}
