/*
 * Binds the sport_selection_grid_view layout: a LinearLayout root with eight cells, cell0 to
 * cell7, each wrapped in a SportCellGridViewBinding. bind walks the cells in index order. For each
 * cell it finds the include under the root and throws NullPointerException naming it if it is
 * absent; otherwise it binds the cell. That nested bind can itself throw for a missing sport_image
 * or title_text. Once built, the fields give typed access to each cell's image and label.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

/**
 * SportSelectionGridViewBinding binding class.
 */
public final class SportSelectionGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cell fields follow R.id.cell0 onward, the same IDs that SportSelectionActivity keeps in its
   * ids array.
   */
  @NonNull
  public final SportCellGridViewBinding cell0;

  @NonNull
  public final SportCellGridViewBinding cell1;

  @NonNull
  public final SportCellGridViewBinding cell2;

  @NonNull
  public final SportCellGridViewBinding cell3;

  @NonNull
  public final SportCellGridViewBinding cell4;

  @NonNull
  public final SportCellGridViewBinding cell5;

  @NonNull
  public final SportCellGridViewBinding cell6;

  @NonNull
  public final SportCellGridViewBinding cell7;

  private SportSelectionGridViewBinding(@NonNull LinearLayout rootView,
      @NonNull SportCellGridViewBinding cell0, @NonNull SportCellGridViewBinding cell1,
      @NonNull SportCellGridViewBinding cell2, @NonNull SportCellGridViewBinding cell3,
      @NonNull SportCellGridViewBinding cell4, @NonNull SportCellGridViewBinding cell5,
      @NonNull SportCellGridViewBinding cell6, @NonNull SportCellGridViewBinding cell7) {
    this.rootView = rootView;
    this.cell0 = cell0;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportSelectionGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportSelectionGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_selection_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportSelectionGridViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the outer cell ID being checked. A failure inside SportCellGridViewBinding.bind
    // throws that method's own message, which names the inner view rather than the cell.
    missingId: {
      id = R.id.cell0;
      View cell0 = ViewBindings.findChildViewById(rootView, id);
      if (cell0 == null) {
        break missingId;
      }
      // Called only after the null check, so a missing cell is reported here by its own ID rather
      // than failing inside the nested bind.
      SportCellGridViewBinding cell0Binding = SportCellGridViewBinding.bind(cell0);

      id = R.id.cell1;
      View cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell1Binding = SportCellGridViewBinding.bind(cell1);

      id = R.id.cell2;
      View cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell2Binding = SportCellGridViewBinding.bind(cell2);

      id = R.id.cell3;
      View cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell3Binding = SportCellGridViewBinding.bind(cell3);

      id = R.id.cell4;
      View cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell4Binding = SportCellGridViewBinding.bind(cell4);

      id = R.id.cell5;
      View cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell5Binding = SportCellGridViewBinding.bind(cell5);

      id = R.id.cell6;
      View cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell6Binding = SportCellGridViewBinding.bind(cell6);

      id = R.id.cell7;
      View cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }
      SportCellGridViewBinding cell7Binding = SportCellGridViewBinding.bind(cell7);

      // Example: if cell5 is absent, cells 0 to 4 are bound, the block breaks at cell5 and the
      // message names cell5; no partial binding is returned. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new SportSelectionGridViewBinding((LinearLayout) rootView, cell0Binding, cell1Binding,
          cell2Binding, cell3Binding, cell4Binding, cell5Binding, cell6Binding, cell7Binding);
    }
    // getResourceName returns the full resource name, so the message shows package, type and entry
    // rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
