/*
 * Holds the balance and the pack counters of a prepaid account, each of which can be null. The
 * counters part's list is created on first read, and callers may swap in a whole new counters
 * part.
 */
package quadalia.myo2.app_datamodels.balancecounters;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The prepaid balance counters response: the balance, and the counters of the booked packs. Each
 * part has its own errorStatus.
 */
public class BalanceCounter extends BaseDataModel
{
    @SerializedName("balance")
    private Balance balance;

    @SerializedName("prepaidCounterInfo")
    private PrepaidCounterInfo prepaidCounterInfo;

    public Balance getBalance()
    {
        return balance;
    }

    public PrepaidCounterInfo getPrepaidCounterInfo()
    {
        return prepaidCounterInfo;
    }

    /**
     * Replaces the counters part as a whole, including its errorStatus. The balance is left as it
     * is.
     */
    public void setPrepaidCounterInfo(PrepaidCounterInfo prepaidCounterInfo)
    {
        this.prepaidCounterInfo = prepaidCounterInfo;
    }

    public static class PrepaidCounterInfo extends BaseDataModel
    {
        @SerializedName("counters")
        private List<CountersEntry> counters;

        @SerializedName("errorStatus")
        private int errorStatus;

        /** Never null. */
        public List<CountersEntry> getCounters()
        {
            // The empty list is stored in the field, not only returned. Later calls return the
            // same instance, so entries added to it are kept.
            if (counters == null)
            {
                counters = new ArrayList<>();
            }
            return counters;
        }

        public int getErrorStatus()
        {
            return errorStatus;
        }
    }
}
