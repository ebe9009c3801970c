package quadalia.myo2.app_datamodels.balancecounters;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PacksEntry;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One counter of a prepaid pack: how much of the total was used (value) in the cycle that ends at
 * cycleEndAt, in a unit such as "MB", "MIN" or "SMS".
 */
public class CountersEntry extends BaseDataModel
{
    @SerializedName("pack")
    private PacksEntry pack;

    @SerializedName("unit")
    private String unit;

    @SerializedName("total")
    private long total;

    @SerializedName("value")
    private long value;

    @SerializedName("cycleEndAt")
    private Date cycleEndAt;

    public PacksEntry getPack()
    {
        return pack;
    }

    public String getUnit()
    {
        return unit;
    }

    public long getTotal()
    {
        return total;
    }

    public long getValue()
    {
        return value;
    }

    public Date getCycleEndAt()
    {
        return cycleEndAt;
    }
}
