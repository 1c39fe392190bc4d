/*
 * Turns a mixed list of Session, Header and Footer objects into RecyclerView rows. getItemViewType
 * maps each item's class to a view type, and onCreateViewHolder inflates the matching layout,
 * creates its view model and binds it through data binding. Session rows are built with the same
 * inputData the adapter was given; header and footer rows get only the activity component. Each
 * holder keeps its view, binding and view model together for the base RecyclerViewAdapter.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemFooterPracticeSessionBinding;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemPracticeSessionsBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.models.practice.Session;
import com.dornevik.speedhive.viewmodels.Footer;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class SessionsAdapter extends BaseRecyclerViewAdapter {

    // region Constants

    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * The values only need to be distinct from each other; type 0 is also the default branch in
     * onCreateViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    // endregion

    // region Variables

    private final Parcelable inputData;

    // endregion

    // region Constructor

    public SessionsAdapter(ActivityComponent activityComponent, Parcelable inputData) {
        super(activityComponent);
        this.inputData = inputData;
    }

    // endregion

    // region Override methods

    @Override
    public int getItemViewType(int position) {
        // position must be within getItems(); a null item or an item of any other class gets the
        // base class's view type.
        Object item = getItems().get(position);

        if (item != null) {

            if (item instanceof Session) {
                return VIEW_TYPE_ITEM;
            } else if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            } else if (item instanceof Footer) {
                return VIEW_TYPE_FOOTER;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type that is not header or footer, including a base-class type, is built as a
        // session row.
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return getFooterViewHolder(parent);
        } else {
            return getItemViewHolder(parent);
        }
    }

    // endregion

    // region Private methods

    private RecyclerViewAdapter.ItemViewHolder getItemViewHolder(ViewGroup parent) {

        // Inflated against parent without attaching, so the RecyclerView attaches the row itself
        // with parent-based layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practice_sessions, parent, false);

        // Each holder gets its own view model; no item is set at creation.
        SessionsItemViewModel viewModel = new SessionsItemViewModel(this.getActivityComponent(), inputData);

        ItemPracticeSessionsBinding binding = ItemPracticeSessionsBinding.bind(view);
        binding.setViewModel(viewModel);

        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }

    /**
     * Creates a TextView showing name with the reference view's layout params, gravity,
     * ellipsizing, current text color and padding.
     */
    private TextView getSectionTextView(CharSequence name, TextView referenceTextView) {
        TextView textView = new TextView(referenceTextView.getContext());
        textView.setText(name);

        // The LayoutParams object itself is passed, so both views share one instance.
        textView.setLayoutParams(referenceTextView.getLayoutParams());
        textView.setGravity(referenceTextView.getGravity());
        textView.setEllipsize(referenceTextView.getEllipsize());
        textView.setTextColor(referenceTextView.getCurrentTextColor());
        textView.setPadding(referenceTextView.getPaddingLeft(), referenceTextView.getPaddingTop(), referenceTextView.getPaddingRight(), referenceTextView.getPaddingBottom());

        return textView;
    }

    private RecyclerViewAdapter.ItemViewHolder getHeaderViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);

        // Header rows get a generic header view model with no inputData.
        HeaderItemViewModel viewModel = new HeaderItemViewModel(this.getActivityComponent());

        ItemHeaderBinding binding = ItemHeaderBinding.bind(view);
        binding.setViewModel(viewModel);

        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getFooterViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_practice_session, parent, false);

        // The footer view model needs only the activity component; its Footer item is set later
        // through setItem.
        SessionsFooterItemViewModel viewModel = new SessionsFooterItemViewModel(this.getActivityComponent());

        ItemFooterPracticeSessionBinding binding = ItemFooterPracticeSessionBinding.bind(view);
        binding.setViewModel(viewModel);

        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }

    // endregion
}
