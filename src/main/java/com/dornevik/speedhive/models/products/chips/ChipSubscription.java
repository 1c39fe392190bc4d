/*
 * Subscription state of a chip: expiry date, subscription type, redeemable credits and transponder
 * end date. Two checks are built on it: whether the expiry date and the transponder end date
 * disagree, and whether the expiry has passed, which is worked out by an ExpirationDateWrapper.
 */
package com.dornevik.speedhive.models.products.chips;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.helpers.ExpirationDateHelper;
import com.dornevik.speedhive.helpers.ExpirationDateWrapper;

import java.io.Serializable;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class ChipSubscription implements Serializable {

    public Date expires;
    public SpeedhiveSubscriptionType type;
    public int redeemableCredits;
    public Date transponderEndDate;

    public enum SpeedhiveSubscriptionType {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("100")
        PROCHIPFLEX,
        @SerializedName("200")
        TRANXFLEX,
        @SerializedName("300")
        X2TX,
        @SerializedName("400")
        X2TXDP,
        @SerializedName("500")
        X2LINK,
        @SerializedName("600")
        X2LAPTRIGGER,
        @SerializedName("700")
        X2TRACKING,
        @SerializedName("800")
        X2RESULTS
    }

    /**
     * True only when both dates are present and differ, so a missing date on either side counts as
     * in sync. Date.equals compares milliseconds, so dates one millisecond apart need a sync.
     */
    public boolean subscriptionNeedsToBeSynced() {
        return this.expires != null &&
               this.transponderEndDate != null &&
               !this.expires.equals(this.transponderEndDate);
    }

    public boolean expired(ExpirationDateWrapper expirationDateWrapper) {
        // A missing expiry date or an unresolvable expiration is treated as not expired
        if (expires == null) {
            return false;
        }
        // The wrapper is only dereferenced once expires is known to be set, so it must be non-null
        // from here on.
        ExpirationDateHelper.ExpirationDate expirationDate = expirationDateWrapper.getSubscriptionExpirationDate(expires);
        if (expirationDate == null) {
            return false;
        }
        return expirationDate.ended;
    }
}
