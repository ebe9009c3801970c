/*
 * Gson-mapped wrapper holding the JSON "providerModels" array as a list of ProviderModel entries.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Providers extends BaseDataModel {
    @SerializedName("providerModels")
    private List<ProviderModel> providersList;

    /**
     * No empty-list fallback: null comes back when the array is missing.
     */
    @Nullable
    public List<ProviderModel> getProvidersList() {
        return providersList;
    }

    public void setProvidersList(List<ProviderModel> providersList) {
        this.providersList = providersList;
    }
}
