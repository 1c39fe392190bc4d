/*
 * Contract for talking to a TR2 over Bluetooth. A caller starts discovery and connection with an
 * int device argument, then observes connection, adapter, discovery, response and clock-completion
 * state through Kotlin flows. setRequestState selects which kind of request is current, while
 * setLicense and setRtc each return a flow for their own operation.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

import com.dornevik.speedhive.models.transponder.LicenseFile;
import com.dornevik.speedhive.models.transponder.SignedTime;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface TR2BluetoothService {
  Flow getConnectionState();
  void discoverAndConnectDevice(int bluetoothDevice);
  StateFlow getTr2GenericDiscoveredFlow();
  Flow getTr2ResponsesFlow();
  void setRequestState(TR2BluetoothRequestState state);
  boolean isFwUpdating();
  Flow getRtcComplete();
  Flow getBluetoothStateFlow();
  void cancelOngoingWork();
  Flow setLicense(LicenseFile license);
  Flow setRtc(SignedTime signedTime);
}
