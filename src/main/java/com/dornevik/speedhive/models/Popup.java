/*
 * Mutable holder of popup settings whose defaults are popup disabled, cancel button enabled,
 * counter disabled and a show frequency of zero.
 */
package com.dornevik.speedhive.models;

public class Popup {

    public String popupUrl;
    public String  appVersion = "DEFAULT";
    public boolean cancelButtonEnabled = true;
    public boolean popupEnabled = false;
    public boolean counterEnabled = false;
    public int popupShowFrequency = 0;
}
