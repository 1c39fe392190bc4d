/*
 * Holds an OAuth token read from JSON, with Gson mapping the underscore and dot-prefixed keys.
 * getAuthorization builds the header value from type and token, and getIsTokenRenewalNeeded parses
 * the expiry text to tell whether the token is within a configured margin of expiring.
 */
package com.dornevik.speedhive.models.products.accounts;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.SpeedhiveConstants;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OAuthTokenModel implements Serializable {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("expires_in")
    public int expiresIn;

    @SerializedName(".expires")
    public String expires;

    @SerializedName(".issued")
    public String issued;

    /**
     * Gives the token type, a space and the access token, for example "Bearer abc"; a null field
     * appears as the text "null".
     */
    public String getAuthorization() {
        return String.format("%s %s", tokenType, accessToken);
    }

    public Boolean getIsTokenRenewalNeeded() {
        Date expireDate;
        try {
            if (this.expires == null) {
                return false;
            }

            // Expects a day name, day, month name, year, time and zone offset; Locale.US keeps
            // English day and month names parseable whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            expireDate = sdf.parse(this.expires);
            if (expireDate != null) {
                long now = new Date().getTime();
                // Calculate seconds left for the token
                long diff = (expireDate.getTime() - now) / 1000;
                // Renewal is due once the remaining seconds drop to the margin or below, which
                // also covers an already expired token where diff is negative.
                if (diff <= SpeedhiveConstants.USERS_AND_PRODUCTS_TOKEN_PRE_EXPIRATIONDATE_MARGIN) {
                    return true;
                }
            }
        } catch (ParseException e) {
            // Expiry text that cannot be parsed, like a missing one, counts as not needing
            // renewal.
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
