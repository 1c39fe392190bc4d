package com.dornevik.speedhive.services.bluetooth.x2link;

/**
 * Which group of device data requests to send.
 */
public enum BluetoothRequestState
{
    INITIAL_REQUESTS, // Data, which only needs only one request after connection
    CHALLENGE_REQUEST,
    LICENSES_REQUEST,
    PING_REQUESTS, // Data, which should be updated from time to time
    ALL_REQUESTS, // Do all the initial requests and ping requests
}
