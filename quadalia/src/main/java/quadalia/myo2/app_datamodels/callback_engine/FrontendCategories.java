/*
 * Wraps the JSON list under the frontendCategories key that holds FrontendCategory items, the type
 * CallbackRequest uses for its category. The getter returns null when no list was set.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrontendCategories extends BaseDataModel {

    /*** PRIVATE FIELDS ***/

    @SerializedName("frontendCategories")
    private List<FrontendCategory> frontendCategories;


    /*** PUBLIC METHODS ***/

    @Nullable
    public List<FrontendCategory> getFrontendCategories() {
        return frontendCategories;
    }

    public void setFrontendCategories(List<FrontendCategory> frontendCategories) {
        this.frontendCategories = frontendCategories;
    }


}
