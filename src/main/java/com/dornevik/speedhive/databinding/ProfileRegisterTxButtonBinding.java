/*
 * Plain view binding for the transponder list footer: bind finds its buttons under a root view and
 * wraps them, and both inflate methods end in bind. The main button is required, and its absence
 * throws. The buy and Bluetooth buttons may be absent from the layout and are then null.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * View binding for R.layout.profile_register_tx_button, the footer of the profile's transponder
 * list: register a transponder, buy one, or connect a Bluetooth device.
 */
public final class ProfileRegisterTxButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @Nullable
  public final Button buyTransponder;

  @Nullable
  public final Button connectBluetoothDevice;

  /**
   * Private, so instances come only from bind, after the required button was found.
   */
  private ProfileRegisterTxButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @Nullable Button buyTransponder, @Nullable Button connectBluetoothDevice) {
    this.rootView = rootView;
    this.button = button;
    this.buyTransponder = buyTransponder;
    this.connectBluetoothDevice = connectBluetoothDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRegisterTxButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRegisterTxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root still gets the parent's layout params; it is then added by
    // hand, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.profile_register_tx_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRegisterTxButtonBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id for the error message.
    int id;
    // A missing required view breaks out of this block to the throw below.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Optional views: the adapter checks them for null.
      Button buyTransponder = ViewBindings.findChildViewById(rootView, R.id.buyTransponder);
      Button connectBluetoothDevice = ViewBindings.findChildViewById(rootView, R.id.connectBluetoothDevice);

      // The cast assumes the layout's root is a LinearLayout.
      return new ProfileRegisterTxButtonBinding((LinearLayout) rootView, button, buyTransponder,
          connectBluetoothDevice);
    }
    // The resource name makes the message name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
