/*
 * Declares a ViewModel subclass that adds nothing beyond a public $stable constant.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.license.country.ui.countryselector;

import androidx.lifecycle.ViewModel;

public final class CountrySelectorViewModel extends ViewModel {
    public static final int $stable = 8;
}
