/*
 * Lists the four states a SignalR connection can be in.
 */
package com.dornevik.speedhive.services.signalr;

public enum SignalRState {
    Disconnected,
    Connecting,
    Connected,
    Error
}
