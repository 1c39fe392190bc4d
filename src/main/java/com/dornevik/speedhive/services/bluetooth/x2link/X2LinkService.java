/*
 * Keeps one BLE link open for any number of registered subscriber keys and runs a polling
 * request/response exchange over it. Once a connection is established, a 100 ms timer writes
 * whatever sendMessage picks from the current request list, and each notification from the device
 * is timestamped and handed to parseResponse. The request state moves from the initial list to
 * pings after a timeout, or into a challenge exchange when the device replies with a challenge
 * frame; the reply is built with TEA and carries a PIN. A watchdog in the write callback drops the
 * link when notifications stop, and callers are told about drops through isDisconnected and asked
 * for a PIN through showPinCodePopup after repeated challenges.
 */
package com.dornevik.speedhive.services.bluetooth.x2link;

import android.util.Log;

import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.BluetoothConfig;
import com.dornevik.speedhive.services.bluetooth.BluetoothService;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanMessage;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanRequest;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2CanResponse;
import com.dornevik.speedhive.utils.bytes.ByteUtils;
import com.dornevik.speedhive.utils.TEA.TEA;
import com.dornevik.speedhive.utils.TEA.TEAValue;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleGattException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class X2LinkService
{
	/**
	 * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
	 * makes that creation happen only once across threads.
	 */
	private static class LazyHolder
	{
		static final X2LinkService INSTANCE = new X2LinkService();
	}

	private enum DataSubscription
	{
		DISCOVERY,
		CONNECTION
	}

	/**
	 * Selects which request list the write timer cycles through; setRequestState maps
	 * INITIAL_REQUESTS and CHALLENGE_REQUEST to the same initial list.
	 */
	public enum BluetoothRequestState {
		INITIAL_REQUESTS,
		CHALLENGE_REQUEST,
		LICENSES_REQUEST,
		PING_REQUESTS,
		ALL_REQUESTS
	}


	/**
	 * Subscriber key to subscription kind; the link stays up while any entry is CONNECTION, and a
	 * key that is put twice still counts once.
	 */
	private HashMap<Integer, DataSubscription> subscribers = new HashMap<>();
	private Disposable writeTimerSubscription;
	private Disposable notificationSubscription;
	private Disposable connectionSubscription;
	private Disposable connectionStateChangedSubscription;

	private String mac = "";
	/**
	 * Emits true whenever the link is considered lost: device not found, notification watchdog
	 * timeout, PIN cancel or connection error.
	 */
	public PublishSubject<Boolean> isDisconnected = PublishSubject.create();
	public PublishSubject<Boolean> showPinCodePopup = PublishSubject.create();

	private long requestChangedTimeStampMillis;
	/**
	 * Compared against in onWrite; it is reset on every notification and on each new connect so
	 * that a fresh link is not dropped at once.
	 */
	private long lastReceivedNotificationTimeStampMillis;
	private X2CanMessage latestX2CanMessage;
	private BluetoothRequestState requestState = BluetoothRequestState.INITIAL_REQUESTS;
	private PublishSubject<Boolean> disconnectTriggerSubject = PublishSubject.create();

	/**
	 * Set by refreshPinCodeTimeStamp; parseResponse suppresses the PIN popup for 700 ms after it.
	 */
	private long pinCodeTimeStampMillis = new Date().getTime();

	private X2LinkService()
	{
		lastReceivedNotificationTimeStampMillis = new Date().getTime();
	}

	public static X2LinkService getInstance()
	{
		return X2LinkService.LazyHolder.INSTANCE;
	}

	public void connectDevice(int subscriberKey)
	{
		String mac = this.mac;
		connectDevice(subscriberKey, mac);
	}

	/**
	 * A second caller only adds its key while a live connection exists; otherwise every old
	 * subscription is disposed and a fresh link is built, so the stored mac is always replaced,
	 * even when only a key is added.
	 */
	public void connectDevice(int subscriberKey, String mac)
	{
		this.mac = mac;

		// Already connected: only register the subscriber
		if (subscribers.containsValue(DataSubscription.CONNECTION) && connectionSubscription != null && !connectionSubscription.isDisposed())
		{
			subscribers.put(subscriberKey, DataSubscription.CONNECTION);
			return;
		}
		else
		{
			subscribers.put(subscriberKey, DataSubscription.CONNECTION);
		}

		RxUtils.unsubscribe(writeTimerSubscription);
		RxUtils.unsubscribe(notificationSubscription);
		RxUtils.unsubscribe(connectionSubscription);
		RxUtils.unsubscribe(connectionStateChangedSubscription);

		RxBleDevice bleDevice = BluetoothService.getInstance().getBleDevice(mac);

		// With no device for this mac, subscribers are told of a disconnect and all registrations
		// are cleared, including the one just added.
		if (bleDevice == null)
		{
			if (isDisconnected != null)
			{
				isDisconnected.onNext(true);
				disconnectAllDevices();
			}
			return ;
		}

		// Clears stale data and restarts the protocol from the initial requests with a fresh
		// watchdog and challenge count before any write can happen.
		X2DataService.getInstance().clearData();

		setRequestState(BluetoothRequestState.INITIAL_REQUESTS);
		lastReceivedNotificationTimeStampMillis = new Date().getTime();
		challengeCounter = 0;

		// establishConnection(false) connects directly rather than waiting with autoConnect;
		// disposing this subscription closes the link and also runs the full teardown.
		connectionSubscription = bleDevice.establishConnection(false)
				.doOnDispose(this::disconnectAllDevices)
				.subscribe(connection -> {

							// setupNotification emits an Observable of byte arrays, so the inner
							// one is subscribed to get each notification payload.
							notificationSubscription = connection.setupNotification(BluetoothConfig.X2_LINK_SERVICE_NOTIFY_UUID.getUuid())
									.subscribe(
											it -> it.subscribe(this::onNotification, this::onNotificationError), this::onNotificationError
									);

							// Every 100 ms a write of the next request is started; onWrite then
							// checks the notification watchdog, so writes and the watchdog share
							// one timer.
							writeTimerSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
									.subscribe(
											it -> connection.writeCharacteristic(BluetoothConfig.X2_LINK_SERVICE_WRITE_UUID.getUuid(), sendMessage())
													.subscribe(
															this::onWrite, this::onWriteError
													)
									);
						},
						this::onConnectionError
				);

		// Any move to DISCONNECTING or DISCONNECTED tears down every subscription and subscriber,
		// whoever is registered.
		connectionStateChangedSubscription = bleDevice.observeConnectionStateChanges()
				.subscribe(
						connectionState -> {
							connectionState.toString();
							if (connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTING || connectionState == RxBleConnection.RxBleConnectionState.DISCONNECTED)
							{
								disconnectAllDevices();
							}
						},
						error -> {
							AnalyticsManager.getInstance().trackException("bleStateChanges", new Exception(error));
						}
				);

	}

	/**
	 * The link is closed only when the last CONNECTION subscriber leaves; removing an unknown key
	 * still closes it if no others remain.
	 */
	public void disconnectDevice(int subscriberKey)
	{
		subscribers.remove(subscriberKey);
		if (subscribers.containsValue(DataSubscription.CONNECTION))
		{
			return;
		}

		disconnectAllDevices();
	}

	/**
	 * Signals the disconnect trigger first, then drops all subscribers and disposes timer,
	 * notification, connection and state subscriptions.
	 */
	private void disconnectAllDevices() {

		disconnectTriggerSubject.onNext(true);
		subscribers.clear();

		RxUtils.unsubscribe(writeTimerSubscription);
		RxUtils.unsubscribe(notificationSubscription);
		RxUtils.unsubscribe(connectionSubscription);
		RxUtils.unsubscribe(connectionStateChangedSubscription);
	}

	private void onWrite(byte[] bytes) {

		String value = ByteUtils.byteArrayToHexString(bytes);

		long currentTimeStampMillis = (new Date()).getTime();
		long difference = currentTimeStampMillis - lastReceivedNotificationTimeStampMillis;

		// Watchdog: with the last notification at t=1000 and a write finishing at t=3600 the gap
		// is 2600 > 2500 ms, so the link is reported lost and torn down.
		if (difference > 2500)
		{
			if (isDisconnected != null)
			{
				isDisconnected.onNext(true);
				disconnectAllDevices();
			}
		}

	}

	private void onNotification(byte[] bytes) {

		String value = ByteUtils.byteArrayToHexString(bytes);

		lastReceivedNotificationTimeStampMillis = new Date().getTime();

		parseResponse(bytes);

	}

	/**
	 * Called to start the 700 ms window in which parseResponse will not raise the PIN popup.
	 */
	public void refreshPinCodeTimeStamp()
	{
		pinCodeTimeStampMillis = new Date().getTime();
	}


	public void cancelPinCode()
	{
		if (isDisconnected != null)
		{
			isDisconnected.onNext(true);
			disconnectAllDevices();
		}
	}

	/**
	 * Index of the next entry in pingRequests; reset to 0 whenever the list is replaced.
	 */
	private int requestLooper = 0;
	public BluetoothRequestState getRequestState() {
		return requestState;
	}

	/**
	 * Synchronized together with parseResponse and sendMessage, since the notification callback
	 * and the write timer both change the state and the request list.
	 */
	public synchronized void setRequestState(BluetoothRequestState state) {
		requestState = state;

		switch (requestState)
		{
			case INITIAL_REQUESTS:
			case CHALLENGE_REQUEST:
				setPingRequests(X2CanRequest.getInitialRequests());
				break;
			case LICENSES_REQUEST:
				// The licence request list is sized from the raceLink offset held by
				// X2DataService, so that data must be current when this state is entered.
				int racelinkMaxOffset = X2DataService.getInstance().raceLink.calculatedMaxOffset();
				setPingRequests(X2CanRequest.getRaceLinkLicensesRequests(racelinkMaxOffset));
				break;
			case PING_REQUESTS:
				setPingRequests(X2CanRequest.getPingRequests());
				break;
			case ALL_REQUESTS:
				setPingRequests(X2CanRequest.getAllRequests());
				break;
		}

		requestChangedTimeStampMillis = (new Date()).getTime();
	}

	private void setPingRequests(ArrayList<X2CanRequest> x2CanRequests) {
		pingRequests = x2CanRequests;
		requestLooper = 0;
	}
	private ArrayList<X2CanRequest> pingRequests = X2CanRequest.getInitialRequests();
	private ArrayList<X2CanRequest> getPingRequests() {
		return pingRequests;
	}

	/**
	 * Every response becomes latestX2CanMessage, which sendMessage reads for the challenge
	 * payload; challenge frames are not passed on to X2CanResponseParser.
	 */
	private synchronized void parseResponse(byte[] bytes)
	{
		X2CanResponse x2CanResponse = new X2CanResponse(bytes);
		latestX2CanMessage = x2CanResponse;
		String name = requestState.name();
		if (isChallenge(x2CanResponse.getIdLen()))
		{
			setRequestState(BluetoothRequestState.CHALLENGE_REQUEST);
			X2DataService.getInstance().delayConnectionTimeOutDuringChallengeRequest();
			challengeCounter++;

			// The popup is shown from the 10th challenge in a row onward, unless the PIN time
			// stamp is under 700 ms old; the counter is reset only in connectDevice.
			if (challengeCounter > 9)
			{

				if (new Date().getTime() - pinCodeTimeStampMillis < 700) {
					return;
				}

				if (showPinCodePopup != null)
				{
					showPinCodePopup.onNext(true);
				}
			}
			return;
		}
		else
		{
			// Any non-challenge frame hides the popup again.
			if (showPinCodePopup != null) {
				showPinCodePopup.onNext(false);
			}
		}

		X2CanResponseParser.parse(x2CanResponse);
	}

	private int challengeCounter = 0;
	/**
	 * Called once per timer tick; it first applies time-based state changes, then builds the bytes
	 * to write, and an empty array is returned when a challenge payload is missing or the reply
	 * fails.
	 */
	private synchronized byte[] sendMessage() {

		byte[] bytes = new byte[] {};

		switch (getRequestState())
		{
			// The licence phase falls back to pings after 12000 ms, the initial phase after 4000
			// ms, both counted from the last setRequestState.
			case LICENSES_REQUEST:
				if ((new Date()).getTime() - requestChangedTimeStampMillis > 12000)
				{
					setRequestState(BluetoothRequestState.PING_REQUESTS);
				}
				break;
			case INITIAL_REQUESTS:
				if ((new Date()).getTime() - requestChangedTimeStampMillis > 4000)
				{
					setRequestState(BluetoothRequestState.PING_REQUESTS);
				}
				break;
			case CHALLENGE_REQUEST:
				String s = "" + challengeCounter;
				break;
		}

		switch (getRequestState())
		{
			// Exactly one challenge reply is sent per challenge, then the state returns to
			// INITIAL_REQUESTS, which also resets the request list and its 4000 ms timer.
			case CHALLENGE_REQUEST:
				if (latestX2CanMessage.getPayload() != null && latestX2CanMessage.getPayload().length > 0)
				{
					int pinCode = getPinCode(challengeCounter);
					bytes = sendChallengeResponse(pinCode, latestX2CanMessage.getPayload());
				}

				setRequestState(BluetoothRequestState.INITIAL_REQUESTS);
				break;

			default:
				bytes = getRequest(getPingRequests());
				break;
		}

		String request = ByteUtils.byteArrayToHexString(bytes);
		return bytes;
	}

	/**
	 * parseResponse increments the counter before this runs, so challenge 1 gets 0, challenge 2
	 * the saved PIN, 3 gets 0, and from 9 on every reply uses the saved PIN.
	 */
	private int getPinCode(int challengeCounter) {

		if (challengeCounter >= 9)
		{
			String s = "Default " + challengeCounter;
			return UserPreferencesHelper.getX2PinCode(SpeedhiveApplication.getAppContext());
		}
		else if (challengeCounter % 2 == 0)
		{
			String s = "Saved init " + challengeCounter;
			return UserPreferencesHelper.getX2PinCode(SpeedhiveApplication.getAppContext());
		}

		String s = "Zero " + challengeCounter;
		return 0x0000;
	}

	/**
	 * Round-robin over the list: with 3 requests the indices go 0, 1, 2, 0 and so on; an empty
	 * list has no entry 0 to return.
	 */
	private byte[] getRequest(ArrayList<X2CanRequest> pingRequests) {
		if (requestLooper >= pingRequests.size())
		{
			requestLooper = 0;
		}

		byte[] array = pingRequests.get(requestLooper).getArray();
		requestLooper++;
		return array;
	}


	/**
	 * The payload must hold at least 8 bytes; a shorter one makes getInt throw, the error is
	 * reported through onWriteError and an empty array is returned.
	 */
	private byte[] sendChallengeResponse(int pinCode, byte[] challenge)
	{
		byte[] challengeResponseRequest = new byte[]{};
		try
		{
			String challengeString = ByteUtils.byteArrayToHexString(challenge);
			ByteBuffer byteBuffer = ByteBuffer.wrap(challenge);
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

			// The first 8 payload bytes are read as two little-endian 32-bit words, the block form
			// TEA.decrypt takes.
			int v0 = byteBuffer.getInt(0);
			int v1 = byteBuffer.getInt(4);

			TEAValue teaValue = new TEAValue(v0, v1);
			TEAValue decryptedValue = TEA.decrypt(teaValue, BluetoothConfig.X2_LINK_KEY);

			v0 = decryptedValue.v0;
			v1 = decryptedValue.v1;

			String debugString1 = "[" + v0 + "," + v1 + "]";
			String debugString2 = "[" + Integer.toHexString(v0) + "," + Integer.toHexString(v1) + "]";

			// The pin code goes into the upper 16 bits of v1
			int newV1 = v1 & 0xFFFF;
			// Only the low 16 bits of the PIN survive the shift: with v1 0x12345678 and PIN
			// 0x00AB, newV1 is 0x00AB5678.
			newV1 = newV1 | (pinCode << 16);
			TEAValue encryptedValue = new TEAValue(v0, newV1);
			TEAValue returnTeaValue = TEA.encrypt(encryptedValue, BluetoothConfig.X2_LINK_KEY);

			v0 = returnTeaValue.v0;
			v1 = returnTeaValue.v1;

			String debugString3 = "[" + v0 + "," + v1 + "]";
			String debugString4 = "[" + Integer.toHexString(v0) + "," + Integer.toHexString(v1) + "]";

			// Reply layout is 10 bytes: two 0xFF bytes, then the encrypted v0 and v1, each
			// little-endian.
			byte[] bytes = ByteBuffer.allocate(10)
					.order(ByteOrder.LITTLE_ENDIAN)
					.put((byte) 0xFF)
					.put((byte) 0xFF)
					.putInt(v0)
					.putInt(v1)
					.array();
			challengeResponseRequest = bytes;

		}
		catch (Exception error)
		{
			onWriteError(error);
		}

		return challengeResponseRequest;
	}

	/**
	 * Every notification error is reported to analytics and the link is left as it is;
	 * BleGattException is also logged.
	 */
	private void onNotificationError(Throwable error) {
		if (error instanceof BleGattException)
		{
			Log.e(this.getClass().getName(), "BleDisconnectedException");
			AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));
			return;
		}

		AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));
	}

	private void onWriteError(Throwable error) {

		if (error instanceof BleGattException)
		{
			Log.e(this.getClass().getName(), "BleDisconnectedException");
			AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));
			return;
		}

		AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));

	}

	/**
	 * Unlike the other handlers, a connection error also emits isDisconnected, but it leaves
	 * subscriptions and subscribers in place.
	 */
	private void onConnectionError(Throwable error) {

		if (error instanceof BleGattException)
		{
			Log.e(this.getClass().getName(), "BleDisconnectedException");
			AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));
		}
		else {
			AnalyticsManager.getInstance().trackException(this.getClass().getName(), new Exception(error));

		}

		if (isDisconnected != null)
		{
			isDisconnected.onNext(true);
		}
	}


	//region Private helpers

	private boolean isChallenge(short idLen)
	{
		// A response whose id/length field is 0xFFFF is treated as a challenge frame.
		return idLen == (short) 0xFFFF;
	}
    //endregion

	public static final int LICENSE_REQUEST_TIMEOUT = 12000;
}
