/*
 * Gives a model one Date accessor; Event returns its start date through it.
 */
package com.dornevik.speedhive.models;

import java.util.Date;

public interface DateComparison {
    Date getDate();
}
