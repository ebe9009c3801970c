package quadalia.myo2.app_datamodels.help;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * The service hotline's e-mail template: the text a support e-mail starts with.
 */
public class Service_Hotline extends BaseDataModel
{
    @SerializedName("content")
    private String content;

    public String getContent()
    {
        return content;
    }
}
