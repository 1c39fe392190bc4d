/*
 * One pager entry: a title, overlay image bytes, an enabled flag and personal-data availability.
 * The three constructors build a disabled title-only entry with empty bytes, an enabled entry with
 * loaded bytes, and a titleless disabled entry with null bytes, the only kind whose progress bar
 * the pager hides without loading.
 */
package com.dornevik.speedhive.features.selfies;

public class SelfieImageOverlay {

    public String title;
    public byte[] overlay;
    public Boolean enabled;
    public Boolean personalDataAvailable;

    public SelfieImageOverlay(String fileTitle) {
        title = fileTitle;
        overlay = new byte[0];
        enabled = false;
        personalDataAvailable = true;
    }

    public SelfieImageOverlay(String fileTitle, byte[] fileByteArray) {
        title = fileTitle;
        overlay = fileByteArray;
        enabled = true;
        personalDataAvailable = true;
    }

    /**
     * The null overlay set here is what SelfiePagerAdapter checks to hide the spinner.
     */
    public SelfieImageOverlay(Boolean personalDataIsAvailable) {
        title = "";
        overlay = null;
        enabled = false;
        personalDataAvailable = personalDataIsAvailable;
    }
}
