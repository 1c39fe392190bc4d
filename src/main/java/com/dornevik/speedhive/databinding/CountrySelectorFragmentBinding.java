/*
 * Wraps the views of the country selector layout so callers get typed fields instead of looking
 * children up by id. Both inflate overloads create the root view and pass it to bind, and callers
 * can also call bind on a root they already have. bind checks that each required child exists and
 * otherwise fails at once, naming the first missing id. The countryselector field is the root
 * itself, so it and getRoot return the same ConstraintLayout.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class CountrySelectorFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView countryList;

  @NonNull
  public final ConstraintLayout countryselector;

  @NonNull
  public final TextView sectionHeader;

  private CountrySelectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView countryList, @NonNull ConstraintLayout countryselector,
      @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countryselector = countryselector;
    this.sectionHeader = sectionHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies the layout params, and attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.country_selector_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument inflate passes null and false, so it never reaches
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectorFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below and skips the constructor
    // call.
    missingId: {
      id = R.id.country_list;
      ListView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; a root of any other type throws
      // ClassCastException here.
      ConstraintLayout countryselector = (ConstraintLayout) rootView;

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      return new CountrySelectorFragmentBinding((ConstraintLayout) rootView, countryList,
          countryselector, sectionHeader);
    }
    // Reached only through a break, so id is the missing view's id, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
