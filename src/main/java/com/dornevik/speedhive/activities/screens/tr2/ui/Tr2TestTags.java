/*
 * Holds constant string identifiers, one per UI element or dialog of the Tr2 screen. The private
 * constructor and INSTANCE make it a holder of constants with no other state.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui;

public final class Tr2TestTags {
    public static final Tr2TestTags INSTANCE = new Tr2TestTags();
    public static final int $stable = 0;
    public static final String badge = "badge";
    public static final String tr2image = "tr2image";
    public static final String transponderName = "transponderName";
    public static final String syncSub = "syncSub";
    public static final String renewSub = "renewSub";
    /**
     * The field name tfRename differs from its value textFieldRename, so any lookup by string must
     * use the value.
     */
    public static final String tfRename = "textFieldRename";
    public static final String dialogRename = "dialogRename";
    public static final String dialogDisconnect = "dialogDisconnect";
    public static final String dialogUpdateYourSubscription = "dialogUpdateYourSubscription";
    public static final String dialogOrderInProgress = "dialogOrderInProgress";
    public static final String dialogOrderPaymentSuccessful = "dialogOrderPaymentSuccessful";

    private Tr2TestTags() {
    }
}
