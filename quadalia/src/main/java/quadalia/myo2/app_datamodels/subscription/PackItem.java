package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a display group: the id of a pack ("pack") or of an individual offer ("offer").
 */
public class PackItem extends BaseDataModel
{
    @SerializedName("id")
    private String id;

    @SerializedName("itemType")
    private String itemType;

    public String getId()
    {
        return id;
    }

    public String getItemType()
    {
        return itemType;
    }
}
