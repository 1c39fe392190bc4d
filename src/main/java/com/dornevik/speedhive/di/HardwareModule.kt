/*
 * Builds a Koin module that binds the hardware-facing interfaces (Bluetooth, TR2 data, NFC,
 * diagnostics, X2 racelink, text-to-speech) to their implementations. Koin resolves each get() by
 * parameter type when an instance is first requested, so the order of declarations does not
 * matter.
 */
package com.dornevik.speedhive.di

import android.app.NotificationManager
import android.content.Context
import com.dornevik.speedhive.features.bluetooth.tr2.register.Tr2Interactor
import com.dornevik.speedhive.features.bluetooth.tr2.register.Tr2InteractorImpl
import com.dornevik.speedhive.nfc.NfcHandler
import com.dornevik.speedhive.nfc.NfcHandlerImpl
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.BleClientImpl
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothServiceImpl
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelperImpl
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataService
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractorImpl
import com.dornevik.speedhive.utils.hardware.DiagnosticsHandler
import com.dornevik.speedhive.utils.hardware.DiagnosticsHandlerImpl
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.utils.tts.TtsManagerImpl
import com.polidea.rxandroidble2.RxBleClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val hardwareModule = module {
  single<TR2DataHelper> { TR2DataHelperImpl() }
  // The shared object itself is handed out, as for FirmwareRepository.
  single { TR2DataService }
  single<TR2BluetoothService> {
    TR2BluetoothServiceImpl(get(), get(), get(), get())
  }
  single<BleClient> {
    // The RxBleClient is created inside the single block, so one container gets only one client,
    // built on the application context.
    BleClientImpl(RxBleClient.create(androidContext()), get(), get())
  }
  single<Tr2Interactor> { Tr2InteractorImpl(get(), get(), get()) }
  single<DiagnosticsHandler> { DiagnosticsHandlerImpl(get(), get(), get(), get()) }
  // This is a factory rather than a single, so each injection site gets a new NfcHandlerImpl.
  factory<NfcHandler> { NfcHandlerImpl(get()) }
  single<X2RacelinkInteractor> { X2RacelinkInteractorImpl(get(), get(), get(), get(), get(), get()) }
  single<TtsManager> {
    TtsManagerImpl(
      androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
      get(),
      get(),
      androidContext(),
      get()
    )
  }
}
