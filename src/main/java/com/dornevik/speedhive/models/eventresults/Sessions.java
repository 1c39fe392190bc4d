package com.dornevik.speedhive.models.eventresults;

import java.io.Serializable;
import java.util.List;

public class Sessions implements  Serializable{
    public List<Group> groups;
}
