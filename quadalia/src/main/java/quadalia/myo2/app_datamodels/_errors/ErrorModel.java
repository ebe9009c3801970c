/*
 * Holds an error response read by Gson: a numeric code, a message that may carry several
 * semicolon-separated parts, and a map of further errors. fromJson never returns null, and the
 * first part of the message can be read as text or as an ErrorMessage constant.
 */
package quadalia.myo2.app_datamodels._errors;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.common.GsonFactory;

import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

public class ErrorModel extends BaseDataModel {
    public static final ErrorModel EMPTY = new ErrorModel();

    //region Properties

    @SerializedName("ErrorCode")
    private int errorCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("errors")
    private TreeMap<String, String> errors;

    //endregion

    //region Getters / Setters

    public int getErrorCode() {
        return errorCode;
    }

    @NonNull
    public String getFirstMessage() {
        // For "MCE_PACK_NOT_ACTIVE;detail" this returns "MCE_PACK_NOT_ACTIVE"; a message with no
        // semicolon comes back whole.
        return message != null
            ? message.split(";")[0]
            : "";
    }

    @NonNull
    public ErrorMessage getFirstErrorMessage() {
        // A null message gives NONE. A first part that is not a constant name gives UNDEFINED
        // through fromValue.
        return message != null
                ? ErrorMessage.fromValue(getFirstMessage())
                : ErrorMessage.NONE;
    }

    //endregion

    //region Statics

    @NonNull
    public static ErrorModel fromJson(String json) {
        try {
            ErrorModel model = GsonFactory.getGson().fromJson(json, ErrorModel.class);
            // Gson yields null for null or empty JSON, so that case and a parse exception both
            // give a new model with default fields.
            return model != null ? model : new ErrorModel();
        }
        catch (Exception e) {
            return new ErrorModel();
        }
    }

    //endregion
}
