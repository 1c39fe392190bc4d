/*
 * Holds typed references to the generic_scroll_list_item layout: a LinearLayout root with four
 * text views and one image view. Both inflate overloads end in bind, and callers that already have
 * the inflated view can call bind directly. bind looks up each child by id in a fixed order,
 * builds the holder only when all five are found, and otherwise throws a NullPointerException that
 * names the first missing id.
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

public final class GenericScrollListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView column4Text;

    @NonNull
    public final TextView column5Text;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView startNumberText;

    @NonNull
    public final ImageView x2ImageView;

    /**
     * Private so that instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private GenericScrollListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView column4Text, @NonNull TextView column5Text, @NonNull TextView nameText, @NonNull TextView startNumberText, @NonNull ImageView x2ImageView) {
        this.rootView = rootView;
        this.column4Text = column4Text;
        this.column5Text = column5Text;
        this.nameText = nameText;
        this.startNumberText = startNumberText;
        this.x2ImageView = x2ImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericScrollListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so parent layout params are not applied and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericScrollListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is deferred to the addView call below, while parent still supplies layout
        // params. A caller asking to attach must pass a non-null parent, because addView is called
        // on it directly.
        View root = inflater.inflate(R.layout.generic_scroll_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericScrollListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was not found, so all five checks share one error path.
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

            id = R.id.x2ImageView;
            ImageView x2ImageView = ViewBindings.findChildViewById(rootView, id);
            if (x2ImageView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view whose root is another type fails
            // with ClassCastException instead of the missing-id error.
            return new GenericScrollListItemBinding((LinearLayout) rootView, column4Text, column5Text,
                    nameText, startNumberText, x2ImageView);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
