/*
 * Gives typed access to the single text view of a "what's new" table row. inflate builds the row
 * from R.layout.item_whats_new and then calls bind, which looks up the child view by id. bind
 * fails with an exception naming the missing id rather than returning a binding with a null field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class ItemWhatsNewBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView whatsNewText;

  private ItemWhatsNewBinding(@NonNull TableRow rootView, @NonNull TextView whatsNewText) {
    this.rootView = rootView;
    this.whatsNewText = whatsNewText;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so the only attachment is the explicit addView
    // below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.whatsNewText;
      // Searches only the direct children of rootView, not deeper descendants.
      TextView whatsNewText = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewText == null) {
        break missingId;
      }

      // rootView must be a TableRow, otherwise the cast throws ClassCastException.
      return new ItemWhatsNewBinding((TableRow) rootView, whatsNewText);
    }
    // The resource name of the id that failed the lookup goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
