/*
 * Orders DateComparison objects by date, newest first, by comparing the second argument's date
 * with the first's.
 */
package com.dornevik.speedhive.helpers;

import com.dornevik.speedhive.models.DateComparison;

import java.util.Comparator;

public class DateComparator implements Comparator<Object> {
    @Override
    public int compare(Object o1, Object o2) {
        DateComparison a = (DateComparison) o1;
        DateComparison b = (DateComparison) o2;
        // If either item is null the pair counts as equal. Any argument that is not a
        // DateComparison makes the casts above throw ClassCastException.
        if (a != null && b != null)
            return b.getDate().compareTo(a.getDate());
        else
            return 0;
    }
}
