/*
 * Holds the four header text views of the classification_scroll_header_item layout under a
 * LinearLayout root. inflate builds the layout, adds it to a parent when attachToParent is true,
 * and passes it to bind; bind can also take a root inflated elsewhere. bind searches the ids in
 * the order column4_text, column5_text, name_text, start_number_text. It throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ClassificationScrollHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is resolved from the id column4_text and bound first, so a root missing both column ids
   * reports this one.
   */
  @NonNull
  public final TextView column4Text;

  @NonNull
  public final TextView column5Text;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView startNumberText;

  private ClassificationScrollHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView column4Text, @NonNull TextView column5Text, @NonNull TextView nameText,
      @NonNull TextView startNumberText) {
    this.rootView = rootView;
    this.column4Text = column4Text;
    this.column5Text = column5Text;
    this.nameText = nameText;
    this.startNumberText = startNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationScrollHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationScrollHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching is left to the addView call, which needs
    // the parent to be non-null.
    View root = inflater.inflate(R.layout.classification_scroll_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationScrollHeaderItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in {@code id} for the error message.
    int id;
    missingId: {
      id = R.id.column4_text;
      TextView column4Text = ViewBindings.findChildViewById(rootView, id);
      if (column4Text == null) {
        break missingId;
      }

      id = R.id.column5_text;
      TextView column5Text = ViewBindings.findChildViewById(rootView, id);
      if (column5Text == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.start_number_text;
      TextView startNumberText = ViewBindings.findChildViewById(rootView, id);
      if (startNumberText == null) {
        break missingId;
      }

      return new ClassificationScrollHeaderItemBinding((LinearLayout) rootView, column4Text,
          column5Text, nameText, startNumberText);
    }
    // This is reached only through a break. For example, a layout that has the column texts but no
    // name_text stops at the third lookup and reports name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
