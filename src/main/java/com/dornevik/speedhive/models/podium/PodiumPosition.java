/*
 * Immutable holder for one podium place, keyed by start number, name and class name.
 */
package com.dornevik.speedhive.models.podium;

public class PodiumPosition {

  private String mStartNumber;
  private String mName;
  private String mClassName;

  public PodiumPosition(String startNumber, String name, String className) {
    mStartNumber = startNumber;
    mName = name;
    mClassName = className;
  }

  public String getStartNumber() {
    return mStartNumber;
  }

  /**
   * Gives an empty string instead of null, so callers can display the name directly.
   */
  public String getName() {
    return (mName == null) ? "" : mName;
  }

  public String getClassName() {
    return mClassName;
  }
}
