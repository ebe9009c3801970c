/*
 * Gson-mapped wrapper for the JSON "phoneNumberPrefixModels" array.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneNumberPrefixList extends BaseDataModel {

    @SerializedName("phoneNumberPrefixModels")
    private List<PhoneNumberPrefixModel> prefixList;

    /**
     * Returns the stored list as is, null when the key was absent, so callers must check before
     * iterating.
     */
    @Nullable
    public List<PhoneNumberPrefixModel> getPrefixList() {
        return prefixList;
    }

    public void setPrefixList(List<PhoneNumberPrefixModel> prefixList) {
        this.prefixList = prefixList;
    }
}
