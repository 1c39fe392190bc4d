/*
 * Gives typed access to the graph_compare_table_item layout: a LinearLayout root holding three
 * text views and one image view. Views come either from one of the inflate methods or from an
 * already inflated tree passed to bind. bind checks the children in field order and reports the
 * first absent one by resource name through a NullPointerException; only a complete set produces a
 * holder.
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

public final class GraphCompareTableItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView finishPosition;

    @NonNull
    public final TextView racerName;

    @NonNull
    public final ImageView racerSelected;

    @NonNull
    public final TextView startNumber;

    /**
     * Reachable only from bind, so every view passed here has already been found.
     */
    private GraphCompareTableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView finishPosition, @NonNull TextView racerName, @NonNull ImageView racerSelected, @NonNull TextView startNumber) {
        this.rootView = rootView;
        this.finishPosition = finishPosition;
        this.racerName = racerName;
        this.racerSelected = racerSelected;
        this.startNumber = startNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GraphCompareTableItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root keeps its own layout params, and the
        // caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GraphCompareTableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the explicit addView below does it. That call requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.graph_compare_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GraphCompareTableItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any lookup jump straight to the throw below, with id naming the
        // view that was not found.
        missingId: {
            id = R.id.finish_position;
            TextView finishPosition = ViewBindings.findChildViewById(rootView, id);
            if (finishPosition == null) {
                break missingId;
            }

            id = R.id.racer_name;
            TextView racerName = ViewBindings.findChildViewById(rootView, id);
            if (racerName == null) {
                break missingId;
            }

            id = R.id.racer_selected;
            ImageView racerSelected = ViewBindings.findChildViewById(rootView, id);
            if (racerSelected == null) {
                break missingId;
            }

            id = R.id.start_number;
            TextView startNumber = ViewBindings.findChildViewById(rootView, id);
            if (startNumber == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException even when all
            // four children exist.
            return new GraphCompareTableItemBinding((LinearLayout) rootView, finishPosition,
                    racerName, racerSelected, startNumber);
        }
        // The id from the failed step becomes a readable resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
