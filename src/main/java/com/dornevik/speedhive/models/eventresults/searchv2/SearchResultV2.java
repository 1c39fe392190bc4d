/*
 * ArrayList of SearchResultV2Item whose untyped List methods (contains, indexOf, lastIndexOf,
 * remove, size) forward to typed overloads, and those call ArrayList directly.
 */
package com.dornevik.speedhive.models.eventresults.searchv2;

import java.util.ArrayList;

public final class SearchResultV2 extends ArrayList<SearchResultV2Item> {
    /**
     * Calls super rather than this, so the typed and Object overloads can't end up calling each
     * other in a loop.
     */
    public boolean contains(SearchResultV2Item searchResultV2Item) {
        return super.contains(searchResultV2Item);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(SearchResultV2Item searchResultV2Item) {
        return super.indexOf(searchResultV2Item);
    }

    public int lastIndexOf(SearchResultV2Item searchResultV2Item) {
        return super.lastIndexOf(searchResultV2Item);
    }

    public boolean remove(SearchResultV2Item searchResultV2Item) {
        return super.remove(searchResultV2Item);
    }

    /**
     * remove(int) and removeAt both remove by index. Only remove(Object) removes by value.
     */
    public final SearchResultV2Item remove(int i) {
        return removeAt(i);
    }

    public SearchResultV2Item removeAt(int i) {
        return super.remove(i);
    }

    /**
     * Any argument that isn't a SearchResultV2Item returns false here without scanning. That
     * includes null, even if the list holds a null element.
     */
    public final boolean contains(Object obj) {
        if (!(obj instanceof SearchResultV2Item)) {
            return false;
        }
        return contains((SearchResultV2Item) obj);
    }

    /**
     * Non-item arguments, null included, give -1 without searching.
     */
    public final int indexOf(Object obj) {
        if (!(obj instanceof SearchResultV2Item)) {
            return -1;
        }
        return indexOf((SearchResultV2Item) obj);
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof SearchResultV2Item)) {
            return -1;
        }
        return lastIndexOf((SearchResultV2Item) obj);
    }

    public final boolean remove(Object obj) {
        if (!(obj instanceof SearchResultV2Item)) {
            return false;
        }
        return remove((SearchResultV2Item) obj);
    }

    /**
     * size goes through getSize, which must keep calling super.size(); calling size() there would
     * recurse without end.
     */
    public final int size() {
        return getSize();
    }
}
