/*
 * Pairs a list of Classification results with the class name they belong to. The list is stored as
 * given rather than copied, so later changes by the caller show through the getter.
 */
package com.dornevik.speedhive.models.podium;

import com.dornevik.speedhive.models.eventresults.sessions.Classification;

import java.util.List;

public class PodiumTop3 {

  private List<Classification> mClassificationList;
  private String mClassName;

  public PodiumTop3(List<Classification> classificationList, String className) {
    mClassificationList = classificationList;
    mClassName = className;
  }

  public List<Classification> getClassificationList() {
    return mClassificationList;
  }

  public String getClassName() {
    return mClassName;
  }
}
