/*
 * Gson-mapped SIM card details with no accessors; multicard is a boxed Boolean, so an absent key
 * stays null rather than false.
 */
package quadalia.myo2.app_datamodels.subscription;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class SimcardInfosEntry extends BaseDataModel {
    @SerializedName("simType")
    private String simType;

    @SerializedName("multicard")
    private Boolean multicard;

}
