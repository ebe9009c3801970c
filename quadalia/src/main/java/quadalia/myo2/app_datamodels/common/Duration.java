package quadalia.myo2.app_datamodels.common;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.tariffs.TimePeriod;

import com.google.gson.annotations.SerializedName;

/**
 * A length of time, such as a tariff's minimum term: an amount of time periods ("24 MONTH").
 */
public class Duration extends BaseDataModel
{
    @SerializedName("amount")
    private int amount;

    @SerializedName("timePeriod")
    private TimePeriod timePeriod;

    public int getAmount()
    {
        return amount;
    }

    public TimePeriod getTimePeriod()
    {
        return timePeriod != null ? timePeriod : TimePeriod.NONE;
    }
}
