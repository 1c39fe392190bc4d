/*
 * Recursive tree node: a named group holding nested subgroups and its own sessions, serializable
 * by Java.
 */
package com.dornevik.speedhive.models.eventresults;

import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {
    public int id;
    public String name;
    public List<com.dornevik.speedhive.models.eventresults.Group> subGroups;
    public List<Session> sessions;
}
