package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A provider that a number can be ported from; top providers are listed first.
 */
public class ProviderModel extends BaseDataModel
{
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("topProvider")
    private boolean topProvider;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean getTopProvider()
    {
        return topProvider;
    }
}
