/*
 * Supplies one row of the X2 Link products list from an X2ProductsModel. Image, title and subtitle
 * are passed through, the connection state becomes title-case text, and the colours are chosen by
 * that state. Clicking a row opens the diagnostics screen.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import androidx.core.content.ContextCompat;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsActivity;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2ProductsModel;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class X2LinkProductsItemViewModel extends BaseItemViewModel<X2ProductsModel> {

    public X2LinkProductsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(X2ProductsModel viewModel) {
        // notifyChange() makes the data binding read every getter again for the new model.
        this.viewModel = viewModel;
        notifyChange();
    }

    public int getImage() {
        return viewModel.image;
    }

    public String getTitle() {
        return viewModel.title;
    }

    public String getSubtitle() {
        return viewModel.subtitle;
    }

    /**
     * Only the ISSUES state gets the accent colour, and every other state uses the primary text
     * colour.
     */
    public int getSubtitleColor() {
        switch (viewModel.connectionState) {
            case ISSUES:
                return ContextCompat.getColor(appContext, R.color.app_accent);
            default:
                return ContextCompat.getColor(appContext, R.color.primary_text);
        }
    }

    /**
     * For example, CONNECTED becomes Connected, while a name of one letter is returned unchanged.
     */
    public String getConnectionState() {
        String st = viewModel.connectionState.name();
        // extract the first character, upper it and add it to the remained string in lower letters
        if (st.length() > 1)
            st = st.substring(0, 1).toUpperCase() + st.substring(1).toLowerCase();

        return st;
    }

    /**
     * LOADING uses the secondary text colour and CONNECTED uses the personal-best lap colour.
     * Every other state, ISSUES included, is dark red.
     */
    public int getConnectionStateColor() {
        switch (viewModel.connectionState) {
            case LOADING:
                return ContextCompat.getColor(appContext, R.color.secondary_text);
            case CONNECTED:
                return ContextCompat.getColor(appContext, R.color.lap_time_best_personal);
            default:
                return ContextCompat.getColor(appContext, android.R.color.holo_red_dark);
        }
    }

    public void onClick() {
        // The diagnostics screen is started with null input data.
        attachedActivity.startActivity(X2LinkDiagnosticsActivity.newIntent(appContext, null));
    }
}
