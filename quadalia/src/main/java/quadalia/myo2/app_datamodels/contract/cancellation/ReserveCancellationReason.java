package quadalia.myo2.app_datamodels.contract.cancellation;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * One reason a customer can give for reserving the cancellation of a contract.
 */
public class ReserveCancellationReason extends BaseDataModel
{
    @SerializedName("reason")
    private String reason;

    public String getReason()
    {
        return reason;
    }
}
