/*
 * Holds an order's state as a display name and a raw category string. OrderStateCategory.parse
 * maps that category, ignoring case, onto a category constant, with UNKNOWN for anything else.
 */
package quadalia.myo2.app_datamodels.activationorder;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class OrderState extends BaseDataModel {

    //region Properties

    @SerializedName("frontendName")
    private String frontendName;

    @SerializedName("category")
    private String category;

    //endregion

    //region Getters / Setters

    public String getFrontendName() {
        return frontendName;
    }

    public void setFrontendName(String frontendName) {
        this.frontendName = frontendName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    //endregion
}
