/*
 * Backs one diagnostics row: setItem stores an X2DiagnosticModel and notifies bindings to refresh,
 * and getKey and getValue give the layout that model's key and value text.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.diagnostics;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2DiagnosticModel;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class X2LinkDiagnosticsItemViewModel extends BaseItemViewModel<X2DiagnosticModel> {
    public X2LinkDiagnosticsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(X2DiagnosticModel x2DiagnosticModel) {
        this.viewModel = x2DiagnosticModel;
        notifyChange();
    }

    public String getKey() {
        return viewModel.key;
    }

    public String getValue() {
        return viewModel.value;
    }
}
