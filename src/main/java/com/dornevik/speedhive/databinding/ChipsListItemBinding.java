/*
 * Maps the chips_list_item layout, a LinearLayout row with chip name, type, subscription and
 * renewal texts, an icon, warning views, a spacer and an embedded divider, onto final fields.
 * inflate builds the row and passes its root to bind. bind finds each view by ID in a fixed order
 * and throws on the first one that is missing. The divider is the only child that is wrapped in
 * its own binding, ListViewDividerBinding, rather than stored as a plain view.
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

import com.dornevik.speedhive.R;

public final class ChipsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cellSpacer;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final TextView chipName;

  @NonNull
  public final TextView chipRenew;

  @NonNull
  public final TextView chipSubscription;

  @NonNull
  public final TextView chipType;

  /**
   * Holds the binding of the included divider layout, not the View found under R.id.separator. Its
   * root is reached through that binding's getRoot.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final View warningBackground;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningMessage;

  private ChipsListItemBinding(@NonNull LinearLayout rootView, @NonNull View cellSpacer,
      @NonNull ImageView chipIcon, @NonNull TextView chipName, @NonNull TextView chipRenew,
      @NonNull TextView chipSubscription, @NonNull TextView chipType,
      @NonNull ListViewDividerBinding separator, @NonNull View warningBackground,
      @NonNull ImageView warningIcon, @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.cellSpacer = cellSpacer;
    this.chipIcon = chipIcon;
    this.chipName = chipName;
    this.chipRenew = chipRenew;
    this.chipSubscription = chipSubscription;
    this.chipType = chipType;
    this.separator = separator;
    this.warningBackground = warningBackground;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so it returns the row's own root for bind. Attaching
    // happens through addView only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.chips_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cellSpacer;
      View cellSpacer = rootView.findViewById(id);
      if (cellSpacer == null) {
        break missingId;
      }

      id = R.id.chip_icon;
      ImageView chipIcon = rootView.findViewById(id);
      if (chipIcon == null) {
        break missingId;
      }

      id = R.id.chip_name;
      TextView chipName = rootView.findViewById(id);
      if (chipName == null) {
        break missingId;
      }

      id = R.id.chip_renew;
      TextView chipRenew = rootView.findViewById(id);
      if (chipRenew == null) {
        break missingId;
      }

      id = R.id.chip_subscription;
      TextView chipSubscription = rootView.findViewById(id);
      if (chipSubscription == null) {
        break missingId;
      }

      id = R.id.chip_type;
      TextView chipType = rootView.findViewById(id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }
      // The included layout's root is passed on to its own bind, which resolves the divider's
      // inner views. This happens before warningBackground is looked up, so any failure there
      // comes before the later lookups.
      ListViewDividerBinding binding_separator = ListViewDividerBinding.bind(separator);

      id = R.id.warningBackground;
      View warningBackground = rootView.findViewById(id);
      if (warningBackground == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = rootView.findViewById(id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = rootView.findViewById(id);
      if (warningMessage == null) {
        break missingId;
      }

      return new ChipsListItemBinding((LinearLayout) rootView, cellSpacer, chipIcon, chipName,
          chipRenew, chipSubscription, chipType, binding_separator, warningBackground, warningIcon,
          warningMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
