/*
 * Holds direct references to the three header text views of the lap-time header layout, taken from
 * a LinearLayout root, with no data binding or observers. inflate creates the view and hands it to
 * bind, which looks up each required view by id. bind fails at once, naming the id, if any view is
 * absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

public final class LapTimeHeaderItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerBestLap;

  @NonNull
  public final TextView headerLapTime;

  @NonNull
  public final TextView positionHeaderText;

  private LapTimeHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerBestLap, @NonNull TextView headerLapTime,
      @NonNull TextView positionHeaderText) {
    this.rootView = rootView;
    this.headerBestLap = headerBestLap;
    this.headerLapTime = headerLapTime;
    this.positionHeaderText = positionHeaderText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LapTimeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LapTimeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is done afterwards. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.lap_time_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LapTimeHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the labeled block is left early it still names the
    // view that was not found.
    missingId: {
      id = R.id.header_best_lap;
      TextView headerBestLap = rootView.findViewById(id);
      if (headerBestLap == null) {
        break missingId;
      }

      id = R.id.header_lap_time;
      TextView headerLapTime = rootView.findViewById(id);
      if (headerLapTime == null) {
        break missingId;
      }

      id = R.id.position_header_text;
      TextView positionHeaderText = rootView.findViewById(id);
      if (positionHeaderText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new LapTimeHeaderItemBinding((LinearLayout) rootView, headerBestLap, headerLapTime,
          positionHeaderText);
    }
    // The message carries the full resource name of the first id not found; lookups after it are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
