/*
 * Wraps a SignalR HubConnection and its HubProxy, and exposes public callback fields that the
 * owner assigns. Connection lifecycle events (connected, closed, error, reconnecting, reconnected,
 * slow) are forwarded to those fields. Any exception a callback throws is reported to
 * AnalyticsManager instead of reaching the library. connect() creates the connection and proxy on
 * its first call only and then starts them on a SpeedhiveWebSocketsTransport. Group joins and
 * leaves and event subscriptions go through the proxy. Each of them returns without doing anything
 * until connect() has created that proxy.
 */
package com.dornevik.speedhive.wrappers.signalr;

import com.google.gson.JsonElement;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService;
import com.dornevik.speedhive.services.signalr.SpeedhiveWebSocketsTransport;
import com.dornevik.speedhive.utils.BuildConfiguration;

import java.util.Arrays;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

public class SignalRWrapper {

    //<editor-fold desc="Private Members">
    private static final Object LOCK = new Object();
    /**
     * Names of the server hub methods invoked for group membership; they must match the method
     * names the server hub exposes.
     */
    private final String JOIN_GROUP_COMMAND = "joinGroup";
    private final String LEAVE_GROUP_COMMAND = "leaveGroup";
    private HubConnection hubConnection;
    private HubProxy hubProxy;
    /**
     * Each callback field is null-checked before use, so leaving one unset only skips that
     * notification.
     */
    public RunnableThrowsException reconnected;
    public RunnableThrowsException disconnected;
    public RunnableThrowsException1<String> groupLeft;
    public RunnableThrowsException1<String> log;
    public RunnableThrowsException2<String, JsonElement> eventReceived;
    public RunnableThrowsException2<String, String> eventAdded;
    public RunnableThrowsException2<String, String> eventRemoved;
    public RunnableThrowsException1<Throwable> connectionError;
    public RunnableThrowsException reconnecting;
    public RunnableThrowsException connected;
    public RunnableThrowsException connectionSlow;
    //</editor-fold>

    //<editor-fold desc="Accessors">
    public LiveTimingSignalRService.State getState() {
        // No connection object means connect() was never called.
        if (hubConnection == null)
            return LiveTimingSignalRService.State.Disconnected;

        ConnectionState connectionState = hubConnection.getState();

        // Collapses the library states into three: Reconnecting counts as Connecting, and
        // Disconnected or any other state falls to the default.
        switch (connectionState) {
            case Connected:
                return LiveTimingSignalRService.State.Connected;
            case Connecting:
            case Reconnecting:
                return LiveTimingSignalRService.State.Connecting;
            default:
                return LiveTimingSignalRService.State.Disconnected;
        }
    }

    /**
     * The URL, query string and hub name only take effect on the first call. Later calls reuse the
     * existing connection, even after disconnect(), and start it again.
     */
    public void connect(String serverUrl, String queryString, String hubName) {

        if (hubConnection == null) {
            this.createHubConnection(serverUrl, queryString, hubName);
        }

        startHubConnection();
    }

    public void disconnect() {

        if (hubConnection == null)
            return;

        // stop() keeps the connection and proxy objects, so a later connect() restarts the same
        // connection with the handlers already registered.
        hubConnection.stop();
        debugSignalR("SignalRWrapper.stopConnection - " + hubConnection.getConnectionId());
    }
    //</editor-fold>

    //<editor-fold desc="Callbacks">
    public void joinGroup(final String groupName, final RunnableThrowsException groupJoined) {

        if (hubProxy == null)
            return;

        // The done action runs only when the server completes the invocation. groupJoined runs
        // before logging, so if it throws, the log lines after it are skipped.
        SignalRFuture<Void> future = hubProxy.invoke(JOIN_GROUP_COMMAND, groupName);
        future.done(new Action<Void>() {
            public void run(Void success) throws Exception {

                if (groupJoined != null)
                    groupJoined.run();

                debugSignalR("SignalRWrapper.groupJoined - " + hubConnection.getConnectionId() + " - " + groupName);
                logMessage("SignalRWrapper.groupJoined", groupName);
            }
        });
    }

    public void leaveGroup(String groupName) {

        if (hubProxy == null)
            return;

        // groupLeft is told only after the server confirms the leave, but the debug line below
        // runs at once, without waiting for that reply.
        SignalRFuture<Void> f1 = hubProxy.invoke(LEAVE_GROUP_COMMAND, groupName);
        f1.done(new Action<Void>() {
            public void run(Void success) throws Exception {
                if (groupLeft != null)
                    groupLeft.run(groupName);
            }
        });

        debugSignalR("SignalRWrapper.leaveGroup - " + hubConnection.getConnectionId() + " - " + groupName);
    }

    public void addEvent(String groupName, final String eventName) {

        if (hubProxy == null)
            return;

        // Subscribes by event name alone, with the payload delivered as raw JsonElement. groupName
        // is used only for the eventAdded notification, so the subscription is not tied to a
        // group. Exceptions from eventReceived are tracked here so they never propagate into the
        // library's handler.
        hubProxy.on(eventName, new SubscriptionHandler1<JsonElement>() {
            @Override
            public void run(final JsonElement param) {
                if (eventReceived != null) {
                    try {
                        eventReceived.run(eventName, param);
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }
            }
        }, JsonElement.class);

        // Fires right after the local registration, with no server round-trip involved.
        if (eventAdded != null) {
            try {
                eventAdded.run(groupName, eventName);
            } catch (Exception exception) {
                AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
            }
        }

        debugSignalR("SignalRWrapper.addEvent - " + hubConnection.getConnectionId() + " - " + eventName);
        logMessage("SignalRWrapper.addEvent", eventName);
    }

    public void removeEvent(String groupName, String eventName) {

        if (hubProxy == null)
            return;

        // Drops the handler registered for this event name by addEvent.
        hubProxy.removeSubscription(eventName);

        if (eventRemoved != null) {
            try {
                eventRemoved.run(groupName, eventName);
            } catch (Exception exception) {
                AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
            }
        }

        debugSignalR("SignalRWrapper.removeEvent - " + hubConnection.getConnectionId() + " - " + eventName);
        logMessage("SignalRWrapper.removeEvent", eventName);
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    private void createHubConnection(String serverUrl, String queryString, String hubName) {

        // The logger lambda discards all library log output.
        hubConnection = new HubConnection(serverUrl, queryString, true, (message, level) -> {
        });

        // The proxy is created here, before any start, so joinGroup and addEvent have a proxy as
        // soon as connect() returns.
        hubProxy = hubConnection.createHubProxy(hubName);

        // Each lifecycle handler below follows the same order: it runs the owner's callback first,
        // tracking any exception it throws, and only then logs.
        hubConnection.connected(new Runnable() {
            @Override
            public void run() {

                if (connected != null) {
                    try {
                        connected.run();
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                logMessage("SignalRWrapper.connected", hubConnection.getConnectionId());
                debugSignalR("SignalRWrapper.connected - " + hubConnection.getConnectionId());
            }
        });

        hubConnection.closed(new Runnable() {
            @Override
            public void run() {

                if (disconnected != null) {
                    try {
                        disconnected.run();
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                debugSignalR("SignalRWrapper.closed - " + hubConnection.getConnectionId());
                logMessage("SignalRWrapper.closed", "");
            }
        });

        // Raw hub messages are turned into text here but not passed on. Event payloads reach the
        // owner only through the proxy subscriptions made in addEvent.
        hubConnection.received(new MessageReceivedHandler() {
            @Override
            public void onMessageReceived(final JsonElement json) {
                String jsonString = json.toString();
            }
        });

        // connectionError runs first. The diagnostics after it sit in their own try, so a failure
        // while describing the error does not escape the library callback.
        hubConnection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable error) {

                if (connectionError != null) {
                    try {
                        connectionError.run(error);
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                try {
                    debugSignalR("SignalRWrapper.error - " + hubConnection.getConnectionId()
                        + " - " + error.getMessage());

                    // The cause is printed only when it has a non-blank message.
                    if (error.getCause() != null && error.getCause().getMessage() != null &&
                        !error.getCause().getMessage().trim().isEmpty()) {
                        debugSignalR("SignalRWrapper.error.cause - " + hubConnection.getConnectionId()
                            + " - " + error.getCause().getMessage());
                    }

                    debugSignalR("SignalRWrapper.error - " + hubConnection.getConnectionId()
                        + " - " + Arrays.toString(error.getStackTrace()));

                    error.getMessage();

                    error.printStackTrace();
                } catch (Exception ex) {
                    debugSignalR("SignalRWrapper.error.onError - " + ex.getMessage());
                }
            }
        });

        // Tells the owner that the library is trying to restore a dropped connection.
        hubConnection.reconnecting(new Runnable() {
            @Override
            public void run() {

                if (reconnecting != null) {
                    try {
                        reconnecting.run();
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                debugSignalR("SignalRWrapper.reconnecting - " + hubConnection.getConnectionId());
            }
        });

        // Tells the owner that a dropped connection was restored.
        hubConnection.reconnected(new Runnable() {
            @Override
            public void run() {

                if (reconnected != null) {
                    try {
                        reconnected.run();
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                debugSignalR("SignalRWrapper.reconnected - " + hubConnection.getConnectionId());
            }
        });

        // Tells the owner that the library reported a slow connection.
        hubConnection.connectionSlow(new Runnable() {
            @Override
            public void run() {

                if (connectionSlow != null) {
                    try {
                        connectionSlow.run();
                    } catch (Exception exception) {
                        AnalyticsManager.getInstance().trackException(SignalRWrapper.class.getName(), exception);
                    }
                }

                debugSignalR("SignalRWrapper.connectionSlow - " + hubConnection.getConnectionId());
            }
        });
    }

    /**
     * Every start builds a fresh transport, which shares the connection's logger.
     */
    private void startHubConnection() {

        if (hubConnection == null)
            return;

        ClientTransport transport = new SpeedhiveWebSocketsTransport(hubConnection.getLogger());

        logMessage("SignalRWrapper.transport", transport.getName());

        hubConnection.start(transport);
    }

    /**
     * Formats the message as "event - description", with a null description becoming empty. For
     * example, ("SignalRWrapper.addEvent", "lapUpdate") gives "SignalRWrapper.addEvent -
     * lapUpdate". The method returns before building any string when no log callback is set. An
     * exception from the callback is printed, not rethrown.
     */
    private void logMessage(String eventName, Object description) {

        if (log == null) {
            return;
        }

        String message;
        if (description != null) {
            message = description.toString();
        } else {
            message = "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(eventName).append(" - ").append(message);
        try {
            sb.toString();
            log.run(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void debugSignalR(final String message) {
        if (BuildConfiguration.DEBUG) {
        }
    }
    //</editor-fold>
}
