package quadalia.myo2.app_datamodels.activationorder;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A document that came with an order, as a name and the URL of its PDF.
 */
public class DeliveryDocumentModel extends BaseDataModel
{
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }
}
