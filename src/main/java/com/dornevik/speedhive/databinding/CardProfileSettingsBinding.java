/*
 * Binds the card_profile_settings layout, a CardView holding five buttons for account, logout,
 * notifications, privacy info and profile privacy, to final typed fields. inflate builds the
 * layout and hands its root to bind. bind finds each button by ID and throws if any is missing, so
 * a returned instance always has all of its fields set.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dornevik.speedhive.R;

public final class CardProfileSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button accountSettings;

  /**
   * Not found by ID: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardViewOptions;

  @NonNull
  public final Button logout;

  @NonNull
  public final Button myNotifications;

  @NonNull
  public final Button privacyInfo;

  @NonNull
  public final Button profilePrivacy;

  private CardProfileSettingsBinding(@NonNull CardView rootView,
      @NonNull Button accountSettings, @NonNull CardView cardViewOptions, @NonNull Button logout,
      @NonNull Button myNotifications, @NonNull Button privacyInfo, @NonNull Button profilePrivacy) {
    this.rootView = rootView;
    this.accountSettings = accountSettings;
    this.cardViewOptions = cardViewOptions;
    this.logout = logout;
    this.myNotifications = myNotifications;
    this.privacyInfo = privacyInfo;
    this.profilePrivacy = profilePrivacy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; with attachToParent true,
    // the root is added to parent by hand, which therefore must not be null.
    View root = inflater.inflate(R.layout.card_profile_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountSettings;
      Button accountSettings = rootView.findViewById(id);
      if (accountSettings == null) {
        break missingId;
      }

      CardView cardViewOptions = (CardView) rootView;

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myNotifications;
      Button myNotifications = rootView.findViewById(id);
      if (myNotifications == null) {
        break missingId;
      }

      id = R.id.privacyInfo;
      Button privacyInfo = rootView.findViewById(id);
      if (privacyInfo == null) {
        break missingId;
      }

      id = R.id.profilePrivacy;
      Button profilePrivacy = rootView.findViewById(id);
      if (profilePrivacy == null) {
        break missingId;
      }

      return new CardProfileSettingsBinding((CardView) rootView, accountSettings, cardViewOptions,
          logout, myNotifications, privacyInfo, profilePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
