/*
 * Builds the value for an HTTP Basic Authorization header. It joins a client id and secret with a
 * colon, Base64-encodes the UTF-less platform bytes without line wrapping, and prefixes "Basic ".
 * Both methods produce the same value. If building it throws, the exception is reported to
 * AnalyticsManager and the bare "Basic " prefix is returned instead.
 */
package com.dornevik.speedhive.utils;

import android.util.Base64;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class UserAndProductsApiUtils {

    public static String renderAuthorizationString(Object caller) {
        String basicAuthoizationPrefix = "Basic ";

        try {
            String authorizationKey = "";
            String clientId  = "YOUR_CLIENT_ID";
            String clientSecret = "YOUR_CLIENT_SECRET";

            // For id "a" and secret "b" the string is "a:b", which encodes to "YTpi" and gives
            // "Basic YTpi".
            String new_credential_string = String.format("%s:%s", clientId, clientSecret);
            // NO_WRAP keeps the encoded key on one line, since a newline inside a header value
            // would break the header.
            authorizationKey = Base64.encodeToString(new_credential_string.getBytes(), Base64.NO_WRAP);

            basicAuthoizationPrefix = "Basic ".concat(authorizationKey);
            // The header is already assigned at this point. A null caller throws here, so the full
            // value is still returned while the exception is reported.
            caller.getClass().getName();
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(UserAndProductsApiUtils.class.getClass().getName(), ex);
        }
        return basicAuthoizationPrefix;
    }
    public static String getDefaultAuthorization() {
        String basicAuthoizationPrefix = "Basic ";

        try {
            String authorizationKey = "";
            String clientId  = "YOUR_CLIENT_ID";
            String clientSecret = "YOUR_CLIENT_SECRET";

            String new_credential_string = String.format("%s:%s", clientId, clientSecret);
            authorizationKey = Base64.encodeToString(new_credential_string.getBytes(), Base64.NO_WRAP);

            basicAuthoizationPrefix = "Basic ".concat(authorizationKey);
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(UserAndProductsApiUtils.class.getClass().getName(), ex);
        }

        return basicAuthoizationPrefix;
    }

}
