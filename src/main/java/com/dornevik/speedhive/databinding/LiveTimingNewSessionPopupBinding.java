/*
 * Holds the views of the live timing new session popup: a close icon, an open-session row and a
 * session name label, with the root LinearLayout itself exposed as newSessionPopup. Both inflate
 * methods inflate the layout unattached, optionally add it to a parent, and pass it to bind. bind
 * finds each child by id and throws with the resource name of the first child it cannot find. All
 * fields are final and set once in the private constructor.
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

public final class LiveTimingNewSessionPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closePopup;

  /**
   * Refers to the same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout newSessionPopup;

  @NonNull
  public final LinearLayout openNewSession;

  @NonNull
  public final TextView sessionName;

  private LiveTimingNewSessionPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closePopup, @NonNull LinearLayout newSessionPopup,
      @NonNull LinearLayout openNewSession, @NonNull TextView sessionName) {
    this.rootView = rootView;
    this.closePopup = closePopup;
    this.newSessionPopup = newSessionPopup;
    this.openNewSession = openNewSession;
    this.sessionName = sessionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTimingNewSessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTimingNewSessionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_timing_new_session_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTimingNewSessionPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closePopup;
      ImageView closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      // The popup container is the root itself, so it needs no lookup and can never be reported as
      // missing. The cast throws a ClassCastException if the root is not a LinearLayout.
      LinearLayout newSessionPopup = (LinearLayout) rootView;

      id = R.id.openNewSession;
      LinearLayout openNewSession = ViewBindings.findChildViewById(rootView, id);
      if (openNewSession == null) {
        break missingId;
      }

      id = R.id.sessionName;
      TextView sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      return new LiveTimingNewSessionPopupBinding((LinearLayout) rootView, closePopup,
          newSessionPopup, openNewSession, sessionName);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
