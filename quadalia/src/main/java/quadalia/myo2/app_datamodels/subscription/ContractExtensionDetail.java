/*
 * Carries a contract's extension state from JSON: an eligibility flag, dates for the actual,
 * current, new and automatic contract periods, and a status enum. Gson fills each field by its
 * serialized name and leaves absent ones null or false. The getters expose the earliest extension
 * date, the current period's start and end, and the status, which comes back non-null through a
 * fallback.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ContractExtensionDetail extends BaseDataModel {

	/**
	 * Primitive, so an absent key reads as false, meaning not eligible.
	 */
	@SerializedName("eligible")
    private boolean eligible;
    @SerializedName("earliestPossibleExtensionDate")
    private Date earliestPossibleExtensionDate;
    @SerializedName("latestCancellationDate")
    private Date latestCancellationDate;
    @SerializedName("lastContractExtensionDate")
    private Date lastContractExtensionDate;
    @SerializedName("actualContractStartDate")
    private Date actualContractStartDate;
    @SerializedName("actualContractEndDate")
    private Date actualContractEndDate;
    @SerializedName("currentContractStartDate")
    private Date currentContractStartDate;
    @SerializedName("currentContractEndDate")
    private Date currentContractEndDate;
    @SerializedName("autoVVLContractStartDate")
    private Date autoVVLContractStartDate;
    @SerializedName("autoVVLContractEndDate")
    private Date autoVVLContractEndDate;
    @SerializedName("newContractStartDate")
    private Date newContractStartDate;
    @SerializedName("newContractEndDate")
    private Date newContractEndDate;
    @SerializedName("deactivationDate")
    private Date deactivationDate;
    /**
     * Left null by Gson when the key is missing; read it through getCurrentContractStatus, not
     * directly.
     */
    @SerializedName("currentContractStatus")
    private ContractExtensionStatus currentContractStatus;
    @SerializedName("startAutomaticContractExtension")
    private Date startAutomaticContractExtension;
    @SerializedName("overrideContractEndDate")
    private Date overrideContractEndDate;

    public ContractExtensionDetail() {
    }


    /**
     * Null when the JSON carries no such date, so check before comparing or formatting it.
     */
    @Nullable
    public Date getEarliestPossibleExtensionDate() {
        return earliestPossibleExtensionDate;
    }

    @Nullable
    public Date getCurrentContractStartDate() {
        return currentContractStartDate;
    }

    @Nullable
    public Date getCurrentContractEndDate() {
        return currentContractEndDate;
    }

    @NonNull
    public ContractExtensionStatus getCurrentContractStatus() {
        // Falls back to UNKNOWN, so callers can switch on the result without a null check.
        return currentContractStatus != null ? currentContractStatus : ContractExtensionStatus.UNKNOWN;
    }
}
