/*
 * Singleton of string constants that serve as test tags for the popup's content box, cross icon,
 * call-to-action button and dismiss button.
 */
package com.dornevik.speedhive.features.popups.ui;

public final class PopUpContentTestTags {
    public static final int $stable = 0;
    public static final String PopUpContentBox = "PopUpContentBox";
    public static final String PopUpCrossIcon = "PopUpCrossIcon";
    public static final String PopUpButtonCallToAction = "PopUpButtonCallToAction";
    public static final String PopUpButtonDismiss = "PopUpButtonDismiss";
    public static final PopUpContentTestTags INSTANCE = new PopUpContentTestTags();

    private PopUpContentTestTags() {
    }
}
