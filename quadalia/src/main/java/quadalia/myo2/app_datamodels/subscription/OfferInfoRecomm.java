/*
 * Gson-mapped recommendation linking a recommended id to a source of type PackClass, with a type
 * string. The two string getters turn a missing value into an empty string, while the source stays
 * nullable.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class OfferInfoRecomm extends BaseDataModel {
    @SerializedName("recommendedId")
    private String recommendedId;

    @SerializedName("sourceId")
    private PackClass sourceId;

    @SerializedName("type")
    private String type;

    @NonNull
    public String getType() {
        return type != null  ? type : "";
    }

    @Nullable
    public PackClass getSourceId() {
        // Null when the key is absent; unlike the string getters, no fallback is applied.
        return  sourceId;
    }

    @NonNull
    public String getRecommendedId() {
        return recommendedId != null ? recommendedId : "";
    }
}
