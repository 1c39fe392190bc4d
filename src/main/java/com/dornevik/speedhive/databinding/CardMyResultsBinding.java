/*
 * Holds typed references to the views of the card_my_results layout, whose root is a CardView
 * containing buttons, an ErrorView, a default-state layout, an events container with a message and
 * a RecyclerView, and a title. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or from bind on a tree that is already inflated. bind looks up every
 * child once, and any missing one stops it with an exception. All fields are final, so each
 * instance stays tied to one view tree.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.views.ErrorView;

public final class CardMyResultsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buyTransponder;

  @NonNull
  public final CardView cardViewMyResults;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Button privacyInfo;

  @NonNull
  public final LinearLayout resultsDefault;

  @NonNull
  public final RelativeLayout resultsEvents;

  @NonNull
  public final TextView resultsMessage;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final Button resultsRegisterButton;

  @NonNull
  public final TextView title;

  private CardMyResultsBinding(@NonNull CardView rootView, @NonNull Button buyTransponder,
      @NonNull CardView cardViewMyResults, @NonNull ErrorView errorView,
      @NonNull Button privacyInfo, @NonNull LinearLayout resultsDefault,
      @NonNull RelativeLayout resultsEvents, @NonNull TextView resultsMessage,
      @NonNull RecyclerView resultsRecyclerView, @NonNull Button resultsRegisterButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buyTransponder = buyTransponder;
    this.cardViewMyResults = cardViewMyResults;
    this.errorView = errorView;
    this.privacyInfo = privacyInfo;
    this.resultsDefault = resultsDefault;
    this.resultsEvents = resultsEvents;
    this.resultsMessage = resultsMessage;
    this.resultsRecyclerView = resultsRecyclerView;
    this.resultsRegisterButton = resultsRegisterButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_my_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyTransponder;
      Button buyTransponder = rootView.findViewById(id);
      if (buyTransponder == null) {
        break missingId;
      }

      CardView cardViewMyResults = (CardView) rootView;

      id = R.id.error_view;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.privacyInfo;
      Button privacyInfo = rootView.findViewById(id);
      if (privacyInfo == null) {
        break missingId;
      }

      id = R.id.results_default;
      LinearLayout resultsDefault = rootView.findViewById(id);
      if (resultsDefault == null) {
        break missingId;
      }

      id = R.id.results_events;
      RelativeLayout resultsEvents = rootView.findViewById(id);
      if (resultsEvents == null) {
        break missingId;
      }

      id = R.id.results_message;
      TextView resultsMessage = rootView.findViewById(id);
      if (resultsMessage == null) {
        break missingId;
      }

      id = R.id.results_recycler_view;
      RecyclerView resultsRecyclerView = rootView.findViewById(id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.results_register_button;
      Button resultsRegisterButton = rootView.findViewById(id);
      if (resultsRegisterButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CardMyResultsBinding((CardView) rootView, buyTransponder, cardViewMyResults,
          errorView, privacyInfo, resultsDefault, resultsEvents, resultsMessage, resultsRecyclerView,
          resultsRegisterButton, title);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
