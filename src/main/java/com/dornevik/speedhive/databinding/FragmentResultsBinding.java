/*
 * Holds references to the root SwipeRefreshLayout of the fragment_results layout and to its
 * progress bar. inflate inflates the layout and passes it to bind, which looks up the bar and
 * throws if it is absent.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevik.speedhive.R;

public final class FragmentResultsBinding {
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * rootView and swipeRefreshLayout are always the same object, since bind passes the root for
     * both.
     */
    private FragmentResultsBinding(
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
            @NonNull android.widget.ProgressBar progressBar,
            @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout root. The root is added to the
        // parent afterwards only when asked, which throws a NullPointerException if parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultsBinding bind(@NonNull View rootView) {
        int id;
        // The progress bar is the only required lookup. The root is cast, not looked up, and the
        // cast throws ClassCastException if the root is not a SwipeRefreshLayout.
        missingId: {
            id = R.id.progress_bar;
            android.widget.ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView;
            return new FragmentResultsBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) rootView, progressBar,
                    swipeRefreshLayout);
        }
        // When the progress bar is missing, its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
