/*
 * Binds the include_lap_times_graph_feature_introduction layout, whose LinearLayout root holds a
 * subtitle text view. The root is exposed twice, as getRoot and as
 * lapTimesGraphFeatureIntroduction, and only subtitle needs a lookup. The inflate overloads end in
 * bind, which throws a NullPointerException naming subtitle if that child is absent.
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

public final class IncludeLapTimesGraphFeatureIntroductionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the root view itself, not a child found by id.
     */
    @NonNull
    public final LinearLayout lapTimesGraphFeatureIntroduction;

    @NonNull
    public final TextView subtitle;

    private IncludeLapTimesGraphFeatureIntroductionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout lapTimesGraphFeatureIntroduction, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.lapTimesGraphFeatureIntroduction = lapTimesGraphFeatureIntroduction;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLapTimesGraphFeatureIntroductionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLapTimesGraphFeatureIntroductionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The explicit addView below does the attaching, so attachToParent set to true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.include_lap_times_graph_feature_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLapTimesGraphFeatureIntroductionBinding bind(@NonNull View rootView) {
        // This cast runs before the subtitle lookup, so a root of another type fails with
        // ClassCastException before any missing-id check.
        LinearLayout lapTimesGraphFeatureIntroduction = (LinearLayout) rootView;

        int id;
        // The only break out of this block comes from a missing subtitle.
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new IncludeLapTimesGraphFeatureIntroductionBinding((LinearLayout) rootView,
                    lapTimesGraphFeatureIntroduction, subtitle);
        }
        // The id is turned into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
