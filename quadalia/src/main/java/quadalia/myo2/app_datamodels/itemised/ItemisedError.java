/*
 * Gson-mapped error payload whose capitalised field names match the JSON keys "ErrorCode" and
 * "Message"; an absent code reads as 0.
 */
package quadalia.myo2.app_datamodels.itemised;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class ItemisedError extends BaseDataModel
{
    @SerializedName("ErrorCode")
    private int ErrorCode;

    @SerializedName("Message")
    private String Message;

    public int getErrorCode()
    {
        return ErrorCode;
    }

    @NonNull
    public String getMessage()
    {
        // Returns "" whenever StringUtils.isNotEmpty rejects the stored message.
        return StringUtils.isNotEmpty(Message) ? Message : "";
    }
}
