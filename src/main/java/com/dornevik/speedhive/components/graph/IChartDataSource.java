/*
 * Declares the callbacks the chart classes use to format axis values and to read x, y and z values
 * from data items. It extends Serializable, so every implementation is Serializable too.
 */
package com.dornevik.speedhive.components.graph;

import java.io.Serializable;

public interface IChartDataSource extends Serializable {
    String xValueToString(double value);
    String yValueToString(double value);
    String zValueToString(double value);
    <T> int getValueX(T obj);
    <T> double getValueY(T obj);
    <T> int getValueZ(T obj);
}
