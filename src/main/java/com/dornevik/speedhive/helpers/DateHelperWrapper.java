/*
 * Declares three date-to-string operations with the same shapes as DateHelper's methods, minus the
 * Context.
 */
package com.dornevik.speedhive.helpers;

import java.util.Date;

public interface DateHelperWrapper {
    String getEventDate(Date date, boolean useShortDate);

    String getFullDate(Date date);

    String getShortTime(Date date);
}
