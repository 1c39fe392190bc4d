/*
 * Holds one product row's image resource, title, subtitle and connection state, starting out
 * transparent, empty and LOADING.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import com.dornevik.speedhive.R;

public class X2ProductsModel {
    public int image = R.drawable.transparent;
    public String title = "";
    public String subtitle = "";
    public DiagnosticData.ConnectionState connectionState = DiagnosticData.ConnectionState.LOADING;
}
