/*
 * Contract for the state kept during a firmware update. It holds the firmware file and its
 * metadata, and maps a block index to the chunk sent for it. The latest FirmwareUpdateResponse is
 * kept alongside a StateFlow and an RxJava PublishSubject that publish responses. A second subject
 * signals unsupported firmware, and a flag records whether the final message was sent.
 */
package com.dornevik.speedhive.services.bluetooth.tr2;

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata;
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse;

import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.flow.StateFlow;

public interface TR2DataHelper {
  int getFirmwareBlockIndex();
  /**
   * Returns the bytes for one block; TR2Request.FIRMWARE_UPDATE expects at most 16 of them, since
   * its payload holds a 2-byte index plus a 16-byte chunk.
   */
  byte[] getFirmwareChunkForBlockIndex(int blockIndex);
  StateFlow getFirmwareResponseStateFlow();
  PublishSubject getFirmwareResponse();
  FirmwareUpdateResponse getFirmwareUpdateResponse();
  int calculateFirmwareUpdatePercentage();
  void clearFirmwareUpdate();
  void setFirmwareUpdateResponse(FirmwareUpdateResponse firmwareUpdateResponse);
  PublishSubject getTr2FirmwareNotSupported();
  void tr2FirmwareNotSupported();
  boolean getFinalMessageSend();
  void setFinalMessageSend(boolean finalMessageSend);
  DeviceFirmwareMetadata getFirmwareMetadata();
  void setFirmwareMetadata(DeviceFirmwareMetadata firmwareMetadata);
  byte[] getFirmwareFile();
  public void setFirmwareFile(byte[] firmwareFile);
}
