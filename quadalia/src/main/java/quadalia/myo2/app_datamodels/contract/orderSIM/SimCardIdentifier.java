package quadalia.myo2.app_datamodels.contract.orderSIM;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A SIM card named in an order by its ICCID.
 */
public class SimCardIdentifier extends BaseDataModel
{
    @SerializedName("iccid")
    private String iccid;

    public SimCardIdentifier(String iccid)
    {
        this.iccid = iccid;
    }
}
