/*
 * Wraps a SignalR hub connection that uses server-sent events. connect() builds the HubConnection
 * and hub proxy from a SignalRRequest_v1, registers lifecycle callbacks and starts the connection.
 * Each connected callback joins every requested group and then subscribes every event name,
 * routing hub messages to the handler stored under that name in eventsReceived. When the
 * connection closes and stopConnection has not set the stop flag, startRetryConnection restarts it
 * from the main looper. Errors stop the connection, which leads into that same close-and-retry
 * path. Status text goes to the optional log callback, and the shared flags are read through
 * synchronized accessors.
 */
package com.dornevik.speedhive.wrappers.signalr;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dornevik.speedhive.utils.BuildConfiguration;

import java.util.Arrays;
import java.util.Hashtable;

import microsoft.aspnet.signalr.client.Action;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.ClientTransport;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class SignalRWrapper_v1 {
    /**
     * Static, so it is one lock for every wrapper instance: hub event handlers of all instances
     * run one at a time.
     */
    private static final Object mSync = new Object();
    private final int MAX_RETRY_NUMBER = 5;
    /**
     * Incremented on each connected callback, so after the first connect plus two restarts it
     * holds 3.
     */
    private volatile int TRY_NUMBER = 0;
    private HubProxy mProxy;
    private HubConnection mConnection;
    private SignalRRequest_v1 mRequest;
    /**
     * Hub method names, each invoked with a single group name argument.
     */
    private final String joinGroupCommand = "joinGroup";
    private final String leaveGroupCommand = "leaveGroup";

    private boolean _isConnected = false;

    private void debugSignalR(String message) {
        boolean isDebug = BuildConfiguration.DEBUG;
    }

    /**
     * Synchronized on this instance because the library calls its callbacks on its own threads,
     * while stopConnection and the timers run elsewhere.
     */
    synchronized public boolean isConnected() {
        return _isConnected;
    }

    synchronized public void setConnected(boolean isConnected) {
        _isConnected = isConnected;
    }

    private boolean _isGroupJoined = false;

    synchronized public boolean isGroupJoined() {
        return _isGroupJoined;
    }

    synchronized public void setGroupJoined(boolean isGroupJoined) {
        _isGroupJoined = isGroupJoined;
    }

    private boolean isSubscribed = false;

    synchronized public boolean isSubscribed() {
        return isSubscribed;
    }

    synchronized public void setSubscribed(boolean subcribed) {
        this.isSubscribed = subcribed;
    }

    /**
     * Set to true only by stopConnection. The closed callback reads it to tell a requested stop
     * from a dropped connection.
     */
    private boolean stopService = false;

    synchronized public boolean isStopService() {
        return stopService;
    }

    synchronized public void setStopService(boolean stopService) {
        this.stopService = stopService;
    }

    // Constructors.
    public SignalRWrapper_v1(SignalRRequest_v1 mRequest) {
        // Only stores the request; nothing connects until connect() is called.
        this.mRequest = mRequest;
    }

    // Control the SignalR.
    public void connect() {
        // The logger passed here discards all library log output; the wrapper's status text goes
        // through logMessage instead.
        mConnection = new HubConnection(mRequest.serverUrl, mRequest.header, true, new Logger() {
            @Override
            public void log(String s, LogLevel logLevel) {

            }
        });

        // The proxy is created before start so the hub subscriptions made later attach to this
        // connection.
        mProxy = mConnection.createHubProxy(mRequest.hubName);

        mConnection.connected(new Runnable() {
            @Override
            public void run() {
                setConnected(true);
                TRY_NUMBER++;
                logMessage("SignalRWrapper_v1.connected", mConnection.getConnectionId());
                debugSignalR("SignalRWrapper_v1.connected - "  + mConnection.getConnectionId());
                // Runs on every successful start, including manual restarts, so group membership
                // and event subscriptions are requested again after each reconnect.
                joinGroup();
            }
        });

        mConnection.closed(new Runnable() {
            @Override
            public void run() {
                setConnected(false);
                setGroupJoined(false);
                debugSignalR("SignalRWrapper_v1.closed - "  + mConnection.getConnectionId());
                logMessage("SignalRWrapper_v1.closed", "");

                // stopConnection sets the flag before stopping, so a requested stop ends here
                // without a retry. Stops made by the error callback or the check timer leave it
                // false, so their close schedules a restart.
                if (isStopService() == false) {
                    debugSignalR("SignalRWrapper_v1.closed - "  + mConnection.getConnectionId() + " - startReconnectTimer");
                    logMessage("SignalRWrapper_v1.startTimer", "0 sec");
                    startRetryConnection();
                }

                // The disconnected listener runs after the retry has been scheduled. Its
                // exceptions are swallowed so a failing listener cannot interrupt close handling.
                if (disconnected != null) {
                    try {
                        disconnected.run();
                    } catch (Exception d) {
                    }
                }
            }
        });

        mConnection.received(new MessageReceivedHandler() {
            @Override
            public void onMessageReceived(JsonElement jsonElement) {
                String message = jsonElement.toString();
            }
        });

        mConnection.error(new ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                // An error stops the connection unless a stop was already requested. That stop
                // fires the closed callback above, which restarts the connection.
                if (mConnection != null) {
                    if (isStopService() == false) {
                        setStopService(false);
                        mConnection.stop();
                    }
                }
                // Diagnostics are kept in their own try so a failure while building the messages
                // does not escape the library callback.
                try {
                    debugSignalR("SignalRWrapper_v1.error - " + mConnection.getConnectionId() + " - " + throwable.getMessage());

                    // The cause is reported only when it exists and its message is non-null and
                    // not blank.
                    if (throwable.getCause() != null) {
                        if (throwable.getCause().getMessage() != null) {
                            if (throwable.getCause().getMessage().trim().isEmpty() == false) {
                                debugSignalR("SignalRWrapper_v1.error.cause - " + mConnection.getConnectionId() + " - " + throwable.getCause().getMessage());
                            }
                        }
                    }

                    debugSignalR("SignalRWrapper_v1.error - " + mConnection.getConnectionId() + " - " + Arrays.toString(throwable.getStackTrace()));

                    throwable.getMessage();
                    throwable.printStackTrace();

                } catch (Exception e) {
                    debugSignalR("SignalRWrapper_v1.error.onError - " + e.getMessage());
                }
            }
        });

        mConnection.reconnecting(new Runnable() {
            @Override
            public void run() {
                debugSignalR("SignalRWrapper_v1.reconnecting - "  + mConnection.getConnectionId());
            }
        });

        mConnection.reconnected(new Runnable() {
            @Override
            public void run() {
                debugSignalR("SignalRWrapper_v1.reconnected - "  + mConnection.getConnectionId());
            }
        });

        mConnection.connectionSlow(new Runnable() {
            @Override
            public void run() {
                debugSignalR("SignalRWrapper_v1.connectionSlow - " + mConnection.getConnectionId());
            }
        });

        // Server-sent events are always used here, and startRetryConnection creates the same
        // transport type for its restarts.
        ClientTransport clientTransport = new ServerSentEventsTransport(mConnection.getLogger());

        logMessage("SignalRWrapper_v1.transport", clientTransport.getName());
        mConnection.start(clientTransport);
    }

    /**
     * Waits three seconds on the main looper. If no group has been joined by then and no stop was
     * requested, it stops the connection, and the closed callback then schedules a restart.
     */
    private void startConnectionCheckTimer() {
        try {
            debugSignalR("SignalRWrapper_v1.startConnectionCheckTimer - "  + mConnection.getConnectionId());

            // CountDownTimer delivers its callbacks through the looper of the thread that creates
            // it. Posting to the main handler gives it a looper even when this runs on a library
            // thread.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final long initialTimerStart = 3 * 1000;

                    // Runs for 3000 ms and ticks every 1000 ms. onTick does nothing, so only
                    // onFinish matters, about three seconds after the post.
                    CountDownTimer countdown = new CountDownTimer(initialTimerStart, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            try {
                                if (mConnection == null) {
                                    return;
                                }

                                if (isGroupJoined()) {
                                    debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - " + mConnection.getConnectionId() + " - isGroupJoined == true");
                                    return;
                                } else {
                                    debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - " + mConnection.getConnectionId() + " - isGroupJoined == false");
                                }

                                if (mConnection != null) {
                                    if (isStopService() == false) {
                                        debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - " + mConnection.getConnectionId() + " - stopServiceByTimer");
                                        setStopService(false);
                                        mConnection.stop();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    debugSignalR("SignalRWrapper_v1.startConnectionCheckTimer - " + mConnection.getConnectionId() + " - startTimer");
                    countdown.start();
                }
            });
        } catch (Exception e) {
            debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer.error - " + e.getMessage());
            logMessage("SignalRWrapper_v1.startRetryConnectionTimer", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called from the closed callback when no stop was requested. It restarts the same
     * HubConnection, so the callbacks and proxy from connect() stay registered.
     */
    public void startRetryConnection() {
        try {
            debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - "  + mConnection.getConnectionId());

            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 0 * 100 gives 0 ms, so the timer finishes on an early main-looper pass. The
                    // restart happens almost at once, but off the closed callback's thread.
                    final long initialTimerStart = 0 * 100;

                    CountDownTimer countdown = new CountDownTimer(initialTimerStart, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            try {
                                if (mConnection == null) {
                                    return;
                                }

                                debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - " + mConnection.getConnectionId() + " - manualReconnectByTimer");
                                logMessage("SignalRWrapper_v1.startRetryConnectionTimer", "Manual Reconnect");
                                // Each restart gets a new transport instance. Success fires the
                                // connected callback again, which rejoins groups and resubscribes.
                                mConnection.start(new ServerSentEventsTransport(mConnection.getLogger()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer - " + mConnection.getConnectionId() + " - startTimer");
                    countdown.start();
                }
            });
        } catch (Exception e) {
            debugSignalR("SignalRWrapper_v1.startRetryConnectionTimer.error - " + e.getMessage());
            logMessage("SignalRWrapper_v1.startRetryConnectionTimer", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Invokes the hub's join method once per group name without waiting for the results. The
     * joined flag becomes true as soon as any one invocation completes.
     */
    public void joinGroup() {
        for (final String groupName : mRequest.groupNames) {
            mProxy.invoke(joinGroupCommand, groupName).done(new Action<Void>() {
                @Override
                public void run(Void aVoid) throws Exception {
                    setGroupJoined(true);
                    debugSignalR("SignalRWrapper_v1.groupJoined - " + mConnection.getConnectionId() + " - " + mRequest.groupNames);
                    logMessage("SignalRWrapper_v1.groupJoined", mRequest.groupNames);
                }
            });
        }

        // Subscribing happens right after the join requests are sent, not after they complete.
        subscribeEvents();
    }

    /**
     * Subscriptions are removed first so no handler runs after leaving. The leave invocations are
     * not awaited, and the joined flag is cleared at once.
     */
    public void leaveGroup() {
        if (mProxy == null) {
            return;
        }

        if (isSubscribed()) {
            unsubscribeEvents();
        }

        debugSignalR("SignalRWrapper_v1.leaveGroup - " + mConnection.getConnectionId() + " - " + mRequest.groupNames);
        logMessage("SignalRWrapper_v1.leaveGroup", mRequest.groupNames);
        for (final String groupName : mRequest.groupNames) {
            mProxy.invoke(leaveGroupCommand, groupName);
        }
        setGroupJoined(false);
    }

    /**
     * Existing subscriptions are removed first, so repeated connects do not stack duplicate
     * handlers for the same event name.
     */
    public void subscribeEvents() {
        if (mProxy == null) {
            return;
        }

        if (isSubscribed()) {
            unsubscribeEvents();
        }

        for (final String eventName : mRequest.eventNames) {
            debugSignalR("SignalRWrapper_v1.subscribeEvent - " + mConnection.getConnectionId() + " - " + eventName);
            logMessage("SignalRWrapper_v1.subscribeEvents", eventName);
            mProxy.on(eventName, new SubscriptionHandler1<JsonObject>() {
                @Override
                public void run(JsonObject arguments) {
                    synchronized (mSync) {
                        // The handler is looked up when each message arrives, so entries added or
                        // replaced in eventsReceived after subscribing take effect. A name with no
                        // entry drops its message.
                        RunnableThrowsException1<JsonElement> runnable = eventsReceived.get(eventName);
                        if (runnable != null) {
                            try {
                                // Handler exceptions are caught here so they do not propagate into
                                // the library's dispatch.
                                runnable.run(arguments);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, JsonObject.class);
        }
        setSubscribed(true);
    }

    public void unsubscribeEvents() {
        if (mProxy == null) {
            return;
        }

        for (final String eventName : mRequest.eventNames) {
            debugSignalR("SignalRWrapper_v1.removeEvent - " + mConnection.getConnectionId() + " - " + eventName);
            logMessage("SignalRWrapper_v1.unsubscribeEvents", eventName);
            // Removes this proxy's subscription for each configured event name; a later
            // subscribeEvents re-adds them.
            mProxy.removeSubscription(eventName);
        }
        setSubscribed(false);
    }

    // Receives connection status messages.
    public RunnableThrowsException1<String> log;

    /**
     * Does nothing when log is null. A null message becomes empty text. For example,
     * ("SignalRWrapper_v1.startTimer", "0 sec") yields "SignalRWrapper_v1.startTimer - 0 sec", and
     * exceptions from the callback are caught.
     */
    public void logMessage(String head, Object message) {
        if (log != null) {
            String msg = "";
            if (message != null) {
                msg = message.toString();
            }
            String fullmsg = head + " - " + msg;
            try {
                String text = fullmsg.toString();
                log.run(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The actual events received from the Hub server.
    public Hashtable<String, RunnableThrowsException1<JsonElement>> eventsReceived;

    // The events that the connection status changes.
    public RunnableThrowsException starting;
    public RunnableThrowsException connected;
    public RunnableThrowsException reconnecting;
    public RunnableThrowsException reconnected;
    public RunnableThrowsException connectionSlow;
    public RunnableThrowsException1<Object> connectionError;
    public RunnableThrowsException groupJoined;        // added here but not used.
    /**
     * Invoked from the closed callback each time the connection closes, whether or not a retry
     * follows.
     */
    public RunnableThrowsException disconnected;

    // Start/Stop connection.
    public void startConnection() {
        // Needs connect() to have run first, otherwise it does nothing. It clears the stop flag so
        // later closes retry again, and calls start without the explicit server-sent events
        // transport that connect() uses.
        if (mConnection != null) {
            setStopService(false);
            mConnection.start();
        }
    }

    /**
     * Leaves the groups, clears the handlers, and sets the stop flag before stopping. That order
     * lets the closed callback see the flag and skip the retry.
     */
    public void stopConnection() {
        if (mConnection != null) {
            if (isGroupJoined()) {
                leaveGroup();
            }

            if (eventsReceived != null) {
                // With the table empty, any messages still delivered find no handler and are
                // dropped.
                eventsReceived.clear();
            }
            debugSignalR("SignalRWrapper_v1.stopConnection - " + mConnection.getConnectionId());
            setStopService(true);
            mConnection.stop();
        }
    }

}
