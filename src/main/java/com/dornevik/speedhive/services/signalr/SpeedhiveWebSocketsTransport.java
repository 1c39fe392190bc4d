/*
 * Provides a SignalR WebSocket transport built on a java_websocket client. start builds the
 * connect or reconnect URL, switches http(s) to ws(s), opens the socket and returns a future. An
 * open completes that future and a socket error fails it. Whole messages and reassembled fragments
 * reach the DataResultCallback. send writes through the client that start created, so start must
 * run first. The client, the connection future and the fragment buffer are shared between start
 * and the socket callbacks.
 */
package com.dornevik.speedhive.services.signalr;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.net.ssl.SSLSocketFactory;

import microsoft.aspnet.signalr.client.ConnectionBase;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.UpdateableCancellableFuture;
import microsoft.aspnet.signalr.client.http.HttpConnection;
import microsoft.aspnet.signalr.client.transport.ConnectionType;
import microsoft.aspnet.signalr.client.transport.DataResultCallback;
import microsoft.aspnet.signalr.client.transport.WebsocketTransport;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.util.Charsetfunctions;

public class SpeedhiveWebSocketsTransport extends WebsocketTransport {

    private static final Gson gson = new Gson();
    /**
     * Collects fragment text until a final frame arrives, then is replaced by a new buffer for the
     * next message.
     */
    private StringBuffer mBuffer = new StringBuffer();
    WebSocketClient mWebSocketClient;
    private String mPrefix;
    private UpdateableCancellableFuture<Void> mConnectionFuture;

    public SpeedhiveWebSocketsTransport(Logger logger) {
        super(logger);
    }

    public SpeedhiveWebSocketsTransport(Logger logger, HttpConnection connection) {
        super(logger, connection);
    }

    @Override
    public SignalRFuture<Void> start(final ConnectionBase connection, ConnectionType connectionType,
                                     final DataResultCallback callback) {

        // Only InitialConnection uses the connect endpoint; every other connection type
        // reconnects.
        String connectionFunc = (connectionType == ConnectionType.InitialConnection ? "connect" : "reconnect");
        String transport = getName();

        String connectionToken = connection.getConnectionToken();
        String messageId = connection.getMessageId() != null ? connection.getMessageId() : "";
        String groupsToken = connection.getGroupsToken() != null ? connection.getGroupsToken() : "";
        String connectionData = connection.getConnectionData() != null ? connection.getConnectionData() : "";

        String url = null;
        try {
            // connectionData and connectionToken are encoded twice, the other values once. For
            // example, a space in the token becomes "+" and then "%2B".
            url = connection.getUrl() + "signalr/" + connectionFunc +
                    "?connectionData=" + URLEncoder.encode(URLEncoder.encode(connectionData, "UTF-8"), "UTF-8") +
                    "&connectionToken=" + URLEncoder.encode(URLEncoder.encode(connectionToken, "UTF-8"), "UTF-8") +
                    "&groupsToken=" + URLEncoder.encode(groupsToken, "UTF-8") +
                    "&messageId=" + URLEncoder.encode(messageId, "UTF-8") +
                    "&transport=" + URLEncoder.encode(transport, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Created before the URI is parsed, so parse failures can be reported through the same
        // future the caller receives.
        mConnectionFuture = new UpdateableCancellableFuture<Void>(null);

        URI ub = null;
        try {
            if(url != null && url.startsWith("https://"))
                ub = new URI(url.replace("https://", "wss://"));
            else if (url != null && url.startsWith("http://"))
                ub = new URI(url.replace("http://", "ws://"));
            else
                ub = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            mConnectionFuture.triggerError(e);
            return mConnectionFuture;
        }
        catch (Exception e) {
            // If encoding failed, url is still null and new URI(null) throws NullPointerException.
            // It lands here and fails the future.
            e.printStackTrace();
            mConnectionFuture.triggerError(e);
            return mConnectionFuture;
        }

        mWebSocketClient = new WebSocketClient(ub) {
            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // Completing with null signals that the handshake succeeded; start has already
                // returned this future.
                mConnectionFuture.setResult(null);
            }

            @Override
            public void onMessage(String message) {
                // Every text message, including messages rebuilt from fragments, goes straight to
                // SignalR's data callback.
                callback.onData(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                mWebSocketClient.close();
            }

            @Override
            public void onError(Exception e) {
                mWebSocketClient.close();
                // Closes the socket, then fails the connection future with the socket error.
                mConnectionFuture.triggerError(e);
            }

            @Override
            public void onFragment(Framedata fragment) {
                try {
                    // Each fragment is decoded as UTF-8 and appended. On the final frame, the
                    // whole text is checked as JSON and forwarded through onMessage. Invalid text
                    // is logged at Critical level and dropped.
                    String fragmentString = Charsetfunctions.stringUtf8(fragment.getPayloadData());
                    mBuffer.append(fragmentString);

                    if (fragment.isFin()) {
                        String message = mBuffer.toString();
                        mBuffer = new StringBuffer();
                        if(isJSONValid(message))
                            onMessage(message);
                        else
                            log("invalid json received:" + message, LogLevel.Critical);
                    }
                } catch (InvalidDataException e) {
                    e.printStackTrace();
                }
            }
        };

        // For wss URLs the socket comes from the platform's default SSL factory. If creating it fails,
        // the error is only printed and connect still runs.
        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        try {
            if ("wss".equalsIgnoreCase(ub.getScheme()))
                mWebSocketClient.setSocket(factory.createSocket());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // connect returns at once. The returned future completes later from onOpen or onError.
        mWebSocketClient.connect();

        // Closing the SignalR connection also closes this socket.
        connection.closed(()->{
            mWebSocketClient.close();
        });

        return mConnectionFuture;
    }

    @Override
    public SignalRFuture<Void> send(ConnectionBase connection, String data, DataResultCallback callback) {


        // Sending on an unconnected socket is reported to analytics and fails the returned future.
        // The caller receives a new future either way.
        UpdateableCancellableFuture<Void> future = new UpdateableCancellableFuture<>(null);
        try {
            mWebSocketClient.send(data);
        } catch (WebsocketNotConnectedException e) {
            AnalyticsManager.getInstance().trackException("SpeedhiveWsTransport", e);
            future.triggerError(e);
        }
        return future;
    }

    @Override
    public String getName() {
        // Also sent as the transport query parameter in the URL that start builds.
        return "webSockets";
    }

    @Override
    public boolean supportKeepAlive() {
        return true;
    }

    /**
     * Parses with Gson into a generic Object. Only a JsonSyntaxException counts as invalid.
     */
    private boolean isJSONValid(String string) {
        try {
            gson.fromJson(string, Object.class);
            return true;
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }

}
