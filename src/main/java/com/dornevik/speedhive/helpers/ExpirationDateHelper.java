/*
 * Turns a subscription end date into an ExpirationDate that carries the whole months, days or
 * hours left and a localized message. The result can pass between Android components as a
 * Parcelable or Serializable. The helper compares the end date with the current time and fills the
 * first case that fits: days, then hours, then an ended-on message. Any exception is sent to
 * analytics and the partly filled result is still returned.
 */
package com.dornevik.speedhive.helpers;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class ExpirationDateHelper {

	    public static ExpirationDate getSubscriptionExpirationDateString(Date aEndDate, Resources aResources)
	    {
	    	ExpirationDate result = new ExpirationDate(aEndDate);
	    	int days = 0;
	        try
	        {
	            DateTime now = DateTime.now();
	            DateTime end = new DateTime(aEndDate);
	            Period periodMonths = new Period(now, end, PeriodType.months().withDaysRemoved());
	            // Counts whole days only, so 47 hours 59 minutes gives 1, and an end date in the
	            // past gives zero or less.
	            Period periodDays = new Period(now, end, PeriodType.days().withHoursRemoved());
	            Period periodHours = new Period(now, end, PeriodType.hours());
	            // Months are set for every outcome that gets this far, alongside whichever of days
	            // or hours applies.
	            result.monthsLeft = periodMonths.getMonths();
	            days = periodDays.getDays();
	            if(days > 0) {
	            	// Rounds up a partial day. For example, 50 hours left gives days 2 and 50 % 24
	            	// = 2, so 3 days are shown, while exactly 48 hours stays at 2.
	            	if(periodHours.getHours() % 24 > 0)
	            		days += 1;
	            	String useTheDayPlural = aResources.getQuantityString(R.plurals.general_day, days, days);
	            	String messe = useTheDayPlural + " "
	                               + aResources.getString(R.string.subscription_left);
	            	result.daysLeft = days;
	            	result.message = messe;
	            	return result;
	            }

	            // Reached with under one whole day left; for example, 5 hours 30 minutes shows 5
	            // hours.
	            if (periodHours.getHours() > 0) {
					String hoursTheDayPlural = aResources.getQuantityString(R.plurals.general_hour,
							periodHours.getHours(), periodHours.getHours());
					String messe = hoursTheDayPlural + " "
							+ aResources.getString(R.string.subscription_left);
					result.hoursLeft = periodHours.getHours();
					result.message = messe;
					return result;
				}

				// Less than one whole hour left, or an end date in the past, lands here; for
				// example, 40 minutes gives 0 hours.
				String message = aResources.getString(R.string.subscription_ended_on, DateHelper.getShortDate(aEndDate));
				result.ended = true;
				result.message = message;
	            return result;
	        }
	        catch (Exception e)
	        {
	        	AnalyticsManager.getInstance().trackException(ExpirationDateHelper.class.getName(), e);
	        }
	        // Reached only after an exception, so fields keep their defaults unless they were set
	        // before the failure.
	        return result;
	    }

	    public static class ExpirationDate implements Serializable, Parcelable {
	        public Date endDate;
	        public String message;
	        public int monthsLeft;
	        public long daysLeft;
	        public long hoursLeft;
	        public Boolean ended;

	        /**
	         * Reads the fields in exactly the order writeToParcel writes them, and a time of -1
	         * restores a null end date.
	         */
	        protected ExpirationDate(Parcel in) {
				endDate = null;
				message = "";
				monthsLeft = 0;
				daysLeft = 0;
				hoursLeft = 0;
				ended = false;
				long tmpEndDate = in.readLong();
				endDate = tmpEndDate != -1 ? new Date(tmpEndDate) : null;
				message = in.readString();
				monthsLeft = in.readInt();
				daysLeft = in.readLong();
				hoursLeft = in.readLong();
				ended = (Boolean) in.readValue(Boolean.class.getClassLoader());
			}

			public ExpirationDate(Date endDate) {
				message = "";
				monthsLeft = 0;
				daysLeft = 0;
				hoursLeft = 0;
				ended = false;
				this.endDate = endDate;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeLong(endDate != null ? endDate.getTime() : -1L);
				dest.writeString(message);
				dest.writeInt(monthsLeft);
				dest.writeLong(daysLeft);
				dest.writeLong(hoursLeft);
				// writeValue keeps the Boolean boxed, so a null ended flag survives the round
				// trip.
				dest.writeValue(ended);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<ExpirationDate> CREATOR = new Creator<ExpirationDate>() {
				@Override
				public ExpirationDate createFromParcel(Parcel in) {
					return new ExpirationDate(in);
				}

				@Override
				public ExpirationDate[] newArray(int size) {
					return new ExpirationDate[size];
				}
			};
		}
}
