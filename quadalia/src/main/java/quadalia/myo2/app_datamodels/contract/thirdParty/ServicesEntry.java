/*
 * Pairs a third-party service type with a flag telling whether that type is barred.
 */
package quadalia.myo2.app_datamodels.contract.thirdParty;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class ServicesEntry extends BaseDataModel {
    @SerializedName("serviceType")
    private TPServiceType serviceType;
    @SerializedName("isBarred")
    private boolean isBarred;

    /**
     * Falls back to TPServiceType.UNKNOWN when the type is missing from the data, so callers never
     * receive null.
     */
    @NonNull
    public TPServiceType getServiceType() {
        return serviceType != null ? serviceType : TPServiceType.UNKNOWN;
    }

    public boolean isBarred() {
        return isBarred;
    }
}
