package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A mobile number prefix that an old number to be ported in may start with.
 */
public class PhoneNumberPrefixModel extends BaseDataModel
{
    @SerializedName("prefix")
    private String prefix;

    public String getPrefix()
    {
        return prefix;
    }
}
