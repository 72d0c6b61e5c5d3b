package com.garrevio.whitelabel.models.subscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

import org.joda.time.e.a_2;
import org.joda.time.e.b_2;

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
     * Instance fields, not written to the parcel, so each instance builds its own pair from these
     * patterns.
     */
    private final b_2 inputDateFormatter = a_2.a("yyyy-MM-dd");
    private final b_2 dateFormatter  = a_2.a("MMMM d, yyyy");

    public final int id;

    public final String start;
    public final String end;

    protected SubscriptionHoliday(Parcel in)
    {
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
     * Empty string unless both start and end are set; otherwise the two dates joined by " - ".
     * Start and end are expected in yyyy-MM-dd form.
     */
    public String getLabel()
    {
        String label = "";

        if (this.start != null && this.end != null)
        {
            org.joda.time.b_2 startDate = org.joda.time.b_2.a(this.start, inputDateFormatter);
            org.joda.time.b_2 endDate = org.joda.time.b_2.a(this.end, inputDateFormatter);

            label = dateFormatter.a(startDate) + " - " + dateFormatter.a(endDate);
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
