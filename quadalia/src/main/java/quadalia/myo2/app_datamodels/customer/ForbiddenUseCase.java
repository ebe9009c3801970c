package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * App Data Model for the ForbiddenUseCase response
 */
public class ForbiddenUseCase extends BaseDataModel {

    /*
     * Data model class specific properties
     */

    @SerializedName("useCase")
    private String useCase;

    /**
     * CustomerData decides whether a use case is forbidden from the map key alone. The useCase and
     * reason here are not read by those checks.
     */
    @SerializedName("reason")
    private String reason;

    /**
     * Returns the Use case
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getUseCase() {
        return this.useCase;
    }

    /**
     * Returns the reason for forbidden use case
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getReason() {
        return this.reason;
    }
}
