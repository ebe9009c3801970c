/*
 * Gson-mapped single itemised record with duration, start and end, partner, service type, cost and
 * provider. Its getters replace missing strings, costs and type with "", 0 and UNKNOWN, and two
 * helpers turn cost and duration into display text.
 */
package quadalia.myo2.app_datamodels.itemised;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RecordsEntry extends BaseDataModel
{
    @SerializedName("duration")
    private int duration;

    @SerializedName("startedAt")
    private Date startedAt;

    @SerializedName("finishedAt")
    private Date finishedAt;

    @SerializedName("partner")
    private String partner;

    @SerializedName("serviceType")
    private ServiceType serviceType;

    @SerializedName("costs")
    private Price costs;

    @SerializedName("serviceProvider")
    private String serviceProvider;

    /**
     * The int field is boxed on return, so an absent duration yields 0, never null.
     */
    public Integer getDuration()
    {
        return duration;
    }

    @NonNull
    public String getPartner()
    {
        return partner != null ? partner : "";
    }

    @NonNull
    public String getServiceProvider()
    {
        return serviceProvider != null ? serviceProvider : "";
    }

    @Nullable
    public Date getStartedAt()
    {
        return startedAt;
    }

    @Nullable
    public Date getFinishedAt()
    {
        return finishedAt;
    }

    public double getCosts()
    {
        return costs != null ? costs.getAmount() : 0;
    }

    /**
     * Formats the amount with two decimals, using the default locale's separator. It appends the
     * euro sign for "EUR" and the raw currency code for anything else. Example: 3.5 EUR gives
     * "3.50€" and 3.5 USD gives "3.50USD"; with no costs the result is "".
     */
    @NonNull
    public String getCostsForDisplay()
    {
        String s = "";
        if (costs != null)
        {
            DecimalFormat df = new DecimalFormat("0.00");
            s = df.format(costs.getAmount());

            if (StringUtils.isNotEmpty(costs.getCurrency()))
            {
                if (costs.getCurrency().equals("EUR"))
                {
                    s += "\u20ac";
                }
                else
                {
                    s += costs.getCurrency();
                }
            }
        }

        return s;
    }

    @NonNull
    public String getDurationForDisplay()
    {
        String s = "";

        if (getDuration() != null)
        {
            // Treats the duration as seconds and formats the resulting instant as a time of day.
            // Example: 3725 seconds become 3,725,000 ms, shown as "01:02:05".
            int millis = getDuration() * 1000;
            // Formatting in UTC keeps the device time zone from shifting the hour field.
            TimeZone tz = TimeZone.getTimeZone("UTC");

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(tz);

            s = df.format(new Date(millis));
        }
        else
        {
            s = "00:00:00";
        }

        return s;
    }

    @NonNull
    public ServiceType getServiceType()
    {
        // A missing service type, or one Gson could not map, falls back to UNKNOWN.
        return serviceType != null ? serviceType : ServiceType.UNKNOWN;
    }
}
