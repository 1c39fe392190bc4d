/*
 * Carries one event's category, action and label; getValues joins them with " - " between each.
 */
package com.dornevik.speedhive.managers.tracking;

public class AnalyticsEvent {
    public String action = "";
    public String category = "";
    public String label = "";

    public String getValues() {
        return this.category + " - " + this.action + " - " + this.label;
    }
}
