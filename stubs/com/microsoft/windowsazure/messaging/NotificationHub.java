// Stand-in for com.microsoft.windowsazure.messaging.NotificationHub (Azure Notification Hubs
// Android SDK, not served by any registry here). register() sends the device's push token and tags
// to the hub named by the connection string
// (Endpoint=sb://host/;SharedAccessKeyName=..;SharedAccessKey=..) over the hub's REST interface,
// signed with a shared access signature, and returns the registration id from the hub's answer.
// Without a reachable hub it throws. When the Java system property "speedhive.server" is set (for
// example "http://127.0.0.1:8080/"), the hub URL "https://host/path" becomes
// "<speedhive.server>host/path", as for the app's other servers.
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NotificationHub {
    private static final String API_VERSION = "2015-01";
    private static final int TIMEOUT_MS = 30_000;
    private static final long TOKEN_LIFETIME_SECONDS = 5 * 60;
    private static final Pattern REGISTRATION_ID = Pattern.compile("<RegistrationId>([^<]*)</RegistrationId>");

    private final String hubPath;
    private final String endpoint;
    private final String keyName;
    private final String key;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        if (notificationHubPath == null || notificationHubPath.isEmpty()) {
            throw new IllegalArgumentException("notificationHubPath");
        }
        hubPath = notificationHubPath;
        String endpointValue = null, keyNameValue = null, keyValue = null;
        for (String part : connectionString.split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            String name = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (name.equalsIgnoreCase("Endpoint")) endpointValue = value;
            else if (name.equalsIgnoreCase("SharedAccessKeyName")) keyNameValue = value;
            else if (name.equalsIgnoreCase("SharedAccessKey")) keyValue = value;
        }
        if (endpointValue == null || keyNameValue == null || keyValue == null) {
            throw new IllegalArgumentException("The connection string needs Endpoint, SharedAccessKeyName and SharedAccessKey");
        }
        // sb://host/ is reached over https://host/
        String url = endpointValue.replaceFirst("^sb://", "https://");
        if (!url.endsWith("/")) url += "/";
        endpoint = url;
        keyName = keyNameValue;
        key = keyValue;
    }

    /**
     * Registers pnsHandle (the FCM token) with the hub under the given tags (empty ones are
     * skipped) and returns the new registration. Throws when the hub can't be reached or refuses.
     */
    public Registration register(String pnsHandle, String... tags) throws Exception {
        if (pnsHandle == null || pnsHandle.isEmpty()) {
            throw new IllegalArgumentException("pnsHandle");
        }
        List<String> tagList = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && !tag.isEmpty()) tagList.add(tag);
            }
        }
        String resource = endpoint + hubPath + "/registrations/";
        URL url = new URL(serverUrl(resource) + "?api-version=" + API_VERSION);

        StringBuilder body = new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<entry xmlns=\"http://www.w3.org/2005/Atom\"><content type=\"application/xml\">")
                .append("<GcmRegistrationDescription xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" ")
                .append("xmlns=\"http://schemas.microsoft.com/netservices/2010/10/servicebus/connect\">");
        if (!tagList.isEmpty()) {
            body.append("<Tags>").append(escape(String.join(",", tagList))).append("</Tags>");
        }
        body.append("<GcmRegistrationId>").append(escape(pnsHandle)).append("</GcmRegistrationId>")
                .append("</GcmRegistrationDescription></content></entry>");

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/atom+xml;type=entry;charset=utf-8");
            connection.setRequestProperty("Authorization", sharedAccessSignature(resource));
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Notification hub registration failed: HTTP " + status);
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                answer = read(in);
            }
            Matcher matcher = REGISTRATION_ID.matcher(answer);
            if (!matcher.find()) {
                throw new IOException("Notification hub answer holds no RegistrationId");
            }
            return new Registration(matcher.group(1));
        } finally {
            connection.disconnect();
        }
    }

    private static String serverUrl(String url) {
        // Only this stub reads the speedhive.server property; the library sends the request to the
        // hub's own host.
        String server = System.getProperty("speedhive.server");
        if (server == null || server.isEmpty()) return url;
        return server + url.replaceFirst("^https?://", "");
    }

    private String sharedAccessSignature(String resource) throws Exception {
        String audience = URLEncoder.encode(resource.toLowerCase(), "UTF-8");
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signature = mac.doFinal((audience + "\n" + expiry).getBytes(StandardCharsets.UTF_8));
        String sig = Base64.encodeToString(signature, Base64.NO_WRAP);
        return "SharedAccessSignature sr=" + audience
                + "&sig=" + URLEncoder.encode(sig, "UTF-8")
                + "&se=" + expiry
                + "&skn=" + URLEncoder.encode(keyName, "UTF-8");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
        return buffer.toString("UTF-8");
    }
}
