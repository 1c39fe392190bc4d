/*
 * Binds the live lap-times header layout, whose root is a LinearLayout, to typed fields for its
 * six text views. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * each view up by id and throws a NullPointerException that names the first view it cannot find.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class FragmentLiveLapTimesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView column6Text;

  @NonNull
  public final TextView column7Text;

  @NonNull
  public final TextView column8Text;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView headerBestLap;

  @NonNull
  public final TextView headerLapTime;

  @NonNull
  public final TextView positionHeaderText;

  private FragmentLiveLapTimesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView column6Text, @NonNull TextView column7Text, @NonNull TextView column8Text,
      @NonNull LinearLayout header, @NonNull TextView headerBestLap,
      @NonNull TextView headerLapTime, @NonNull TextView positionHeaderText) {
    this.rootView = rootView;
    this.column6Text = column6Text;
    this.column7Text = column7Text;
    this.column8Text = column8Text;
    this.header = header;
    this.headerBestLap = headerBestLap;
    this.headerLapTime = headerLapTime;
    this.positionHeaderText = positionHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveLapTimesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLapTimesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent serves only for layout params, then adds the
    // view by hand; a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_live_lap_times_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLapTimesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.column6_text;
      TextView column6Text = ViewBindings.findChildViewById(rootView, id);
      if (column6Text == null) {
        break missingId;
      }

      id = R.id.column7_text;
      TextView column7Text = ViewBindings.findChildViewById(rootView, id);
      if (column7Text == null) {
        break missingId;
      }

      id = R.id.column8_text;
      TextView column8Text = ViewBindings.findChildViewById(rootView, id);
      if (column8Text == null) {
        break missingId;
      }

      // header is the root itself rather than a child lookup; a root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.header_best_lap;
      TextView headerBestLap = ViewBindings.findChildViewById(rootView, id);
      if (headerBestLap == null) {
        break missingId;
      }

      id = R.id.header_lap_time;
      TextView headerLapTime = ViewBindings.findChildViewById(rootView, id);
      if (headerLapTime == null) {
        break missingId;
      }

      id = R.id.position_header_text;
      TextView positionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (positionHeaderText == null) {
        break missingId;
      }

      return new FragmentLiveLapTimesHeaderBinding((LinearLayout) rootView, column6Text,
          column7Text, column8Text, header, headerBestLap, headerLapTime, positionHeaderText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
