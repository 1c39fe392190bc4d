/*
 * Holds the two child views of the include_register_tr2dp_step layout, an image view and a title
 * text view, along with its ConstraintLayout root. The inflate overloads produce the view tree and
 * hand it to bind. bind checks the image first and the title second, and throws a
 * NullPointerException naming the first one missing. A holder therefore exists only when both
 * children were found.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornevik.speedhive.R;

public final class IncludeRegisterTr2dpStepBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRegisterTr2dpTr2DpExplanationImageStep3;

    @NonNull
    public final TextView tvRegisterTr2dpExplanationTitleStep3;

    /**
     * Only bind calls this, after confirming both views are present.
     */
    private IncludeRegisterTr2dpStepBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRegisterTr2dpTr2DpExplanationImageStep3,
            @NonNull TextView tvRegisterTr2dpExplanationTitleStep3) {
        this.rootView = rootView;
        this.ivRegisterTr2dpTr2DpExplanationImageStep3 = ivRegisterTr2dpTr2DpExplanationImageStep3;
        this.tvRegisterTr2dpExplanationTitleStep3 = tvRegisterTr2dpExplanationTitleStep3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRegisterTr2dpStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRegisterTr2dpStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The addView call below does the attaching. It needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.include_register_tr2dp_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRegisterTr2dpStepBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits with id set to the view that was not found, so one throw serves both
        // lookups.
        missingId: {
            id = R.id.ivRegisterTr2dpTr2DpExplanationImageStep3;
            ImageView ivRegisterTr2dpTr2DpExplanationImageStep3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRegisterTr2dpTr2DpExplanationImageStep3 == null) {
                break missingId;
            }

            id = R.id.tvRegisterTr2dpExplanationTitleStep3;
            TextView tvRegisterTr2dpExplanationTitleStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTr2dpExplanationTitleStep3 == null) {
                break missingId;
            }

            // The ConstraintLayout cast fails with ClassCastException for any other root type,
            // even when both children exist.
            return new IncludeRegisterTr2dpStepBinding((ConstraintLayout) rootView,
                    ivRegisterTr2dpTr2DpExplanationImageStep3, tvRegisterTr2dpExplanationTitleStep3);
        }
        // The exception text carries the resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
