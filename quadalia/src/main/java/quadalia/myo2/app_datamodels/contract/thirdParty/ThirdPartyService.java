/*
 * Holds the third-party service entries and answers whether there are any.
 */
package quadalia.myo2.app_datamodels.contract.thirdParty;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ThirdPartyService extends BaseDataModel {
    @SerializedName("serviceTypes")
    private List<ServicesEntry> serviceTypes;

    /**
     * Returns an immutable empty list rather than null when no list was deserialized, so
     * hasServices is false in that case.
     */
    @NonNull
    public List<ServicesEntry> getServices() {
        return serviceTypes != null ? serviceTypes : Collections.emptyList();
    }

    public boolean hasServices() {
        return !getServices().isEmpty();
    }

}
