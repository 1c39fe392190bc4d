/*
 * Backs one row of the discovery list for an X2 link device. setItem stores the device and
 * notifies bindings, the getters supply the row's label and icon, and a click opens the product
 * screen for that device and expects a result back.
 */
package com.dornevik.speedhive.features.bluetooth.discovery;

import android.content.Intent;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsActivity;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import org.parceler.Parcels;

public class X2LinkDiscoveryItemViewModel extends BaseItemViewModel<X2LinkDiscoveredDevice> {
    public X2LinkDiscoveryItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(X2LinkDiscoveredDevice x2LinkDiscoveredDevice) {
        this.viewModel = x2LinkDiscoveredDevice;
        notifyChange();
    }

    public String getName() {
        // Builds the label as the localized mount name, a space, then the serial; for example,
        // serial 1234 gives that name followed by " 1234".
        return appContext.getString(R.string.x2_data_mount) + " " + viewModel.serial;
    }

    public void onClick() {
        // The device is wrapped by Parceler to travel in the intent, and the request code is the
        // ordinal of X2_PRODUCTS, so the returned result can be matched to this launch.
        Intent intent = X2LinkProductsActivity.newIntent(appContext, Parcels.wrap(viewModel));
        attachedActivity.startActivityForResult(intent, RequestCode.X2_PRODUCTS.ordinal());
    }

    public int getImage() {
        return R.drawable.x2datamount;
    }
}
