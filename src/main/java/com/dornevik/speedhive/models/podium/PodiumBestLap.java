/*
 * Immutable holder for one best-lap podium entry. It stores the lap time, start number, driver
 * name and class name as the strings given at construction.
 */
package com.dornevik.speedhive.models.podium;

public class PodiumBestLap {

  private String mLapTime;
  private String mStartNumber;
  private String mName;
  private String mClassName;

  public PodiumBestLap(String lapTime, String startNumber, String name, String className) {
    mLapTime = lapTime;
    mStartNumber = startNumber;
    mName = name;
    mClassName = className;
  }

  public String getLapTime() {
    return mLapTime;
  }

  public String getStartNumber() {
    return mStartNumber;
  }

  public String getName() {
    return mName;
  }

  public String getClassName() {
    return mClassName;
  }
}
