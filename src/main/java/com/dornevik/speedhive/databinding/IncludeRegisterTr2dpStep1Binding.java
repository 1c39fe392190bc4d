/*
 * Gives typed access to the include_register_tr2dp_step1 layout: a ConstraintLayout root with one
 * image view and two text views, a title and a step message. Both inflate paths finish in bind,
 * and code holding an already inflated view can call bind itself. bind checks the image, then the
 * message, then the title. The first child missing stops the process with a NullPointerException
 * naming its id; otherwise the holder is built from all three.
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

public final class IncludeRegisterTr2dpStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRegisterTr2DpExplanationImage;

    @NonNull
    public final TextView tvRegisterTr2DpExplanationMessageStep2;

    @NonNull
    public final TextView tvRegisterTr2DpExplanationTitle;

    /**
     * Private so that instances exist only after bind has found every view.
     */
    private IncludeRegisterTr2dpStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRegisterTr2DpExplanationImage,
            @NonNull TextView tvRegisterTr2DpExplanationMessageStep2,
            @NonNull TextView tvRegisterTr2DpExplanationTitle) {
        this.rootView = rootView;
        this.ivRegisterTr2DpExplanationImage = ivRegisterTr2DpExplanationImage;
        this.tvRegisterTr2DpExplanationMessageStep2 = tvRegisterTr2DpExplanationMessageStep2;
        this.tvRegisterTr2DpExplanationTitle = tvRegisterTr2DpExplanationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeRegisterTr2dpStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root is not attached and ignores any container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRegisterTr2dpStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches. A request to attach calls addView on parent, so parent
        // must not be null in that case.
        View root = inflater.inflate(R.layout.include_register_tr2dp_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeRegisterTr2dpStep1Binding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block leaves id set to the child that was not found, so all
        // three checks share one error path.
        missingId: {
            id = R.id.ivRegisterTr2DpExplanationImage;
            ImageView ivRegisterTr2DpExplanationImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRegisterTr2DpExplanationImage == null) {
                break missingId;
            }

            id = R.id.tvRegisterTr2DpExplanationMessageStep2;
            TextView tvRegisterTr2DpExplanationMessageStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTr2DpExplanationMessageStep2 == null) {
                break missingId;
            }

            id = R.id.tvRegisterTr2DpExplanationTitle;
            TextView tvRegisterTr2DpExplanationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterTr2DpExplanationTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. Any other root type makes this cast throw
            // ClassCastException even when all three children are found.
            return new IncludeRegisterTr2dpStep1Binding((ConstraintLayout) rootView,
                    ivRegisterTr2DpExplanationImage, tvRegisterTr2DpExplanationMessageStep2,
                    tvRegisterTr2DpExplanationTitle);
        }
        // The message names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
