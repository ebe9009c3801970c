package quadalia.myo2.app_datamodels.common;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * The bandwidth of one direction once throttled, in kbit/s.
 */
public class ThrottledUpDown extends BaseDataModel
{
    @SerializedName("max")
    private long max;

    public long getMax()
    {
        return max;
    }
}
