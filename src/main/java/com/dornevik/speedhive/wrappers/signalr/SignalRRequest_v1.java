/*
 * Plain data holder with public fields for a SignalR server address, hub name, group names, event
 * names and a header string.
 */
package com.dornevik.speedhive.wrappers.signalr;

import java.util.List;

public class SignalRRequest_v1 {
    public String header;

    public String serverUrl;
    public String hubName;
    public List<String> groupNames;
    public List<String> eventNames;
}
