/*
 * Immutable holiday period, made of an id plus start and end date strings, built from the JSON
 * result of the subscription-holidays use case. It can be passed between Android components as a
 * Parcelable, and getLabel turns the stored dates into a readable range for display.
 */
package com.garrevio.whitelabel.models.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class SubscriptionHoliday implements Parcelable
{
    public static final String TAG_PARCELABLE = "tagparcelable";
    public static final String TAG_ID = "id";

    public static final Creator<SubscriptionHoliday> CREATOR = new Creator<SubscriptionHoliday>()
    {
        @Override
        public SubscriptionHoliday createFromParcel(Parcel source)
        {
            return new SubscriptionHoliday(source);
        }

        @Override
        public SubscriptionHoliday[] newArray(int size)
        {
            return new SubscriptionHoliday[ size ];
        }
    };

    /**
     * Input dates are year-month-day strings; the display pattern prints the full month name, the
     * day without padding and the year, using the default locale.
     */
    private final DateTimeFormatter inputDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private final DateTimeFormatter dateFormatter  = DateTimeFormat.forPattern("MMMM d, yyyy");

    public final int id;

    public final String start;
    public final String end;

    protected SubscriptionHoliday(Parcel in)
    {
        // Read order must match writeToParcel: the int id, then start, then end.
        id = in.readInt();
        start = in.readString();
        end = in.readString();
    }

    public SubscriptionHoliday(UCGetSubscriptionHolidays.JSubscriptionHoliday json)
    {
        this.id = json.id;
        this.start = json.start;
        this.end = json.end;
    }

    /**
     * Returns an empty string unless both dates are set; otherwise each date is parsed,
     * reformatted and joined with " - ". A string that does not match yyyy-MM-dd makes
     * DateTime.parse throw.
     */
    public String getLabel()
    {
        String label = "";

        if (this.start != null && this.end != null)
        {
            org.joda.time.DateTime startDate = org.joda.time.DateTime.parse(this.start, inputDateFormatter);
            org.joda.time.DateTime endDate = org.joda.time.DateTime.parse(this.end, inputDateFormatter);

            label = dateFormatter.print(startDate) + " - " + dateFormatter.print(endDate);
        }

        return label;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.start);
        dest.writeString(this.end);
    }
}
