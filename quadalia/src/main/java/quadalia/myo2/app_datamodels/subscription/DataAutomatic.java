/*
 * Holds the data automatic setting: a status, a list of steps each with a volume and a price, and
 * flags for the current bill cycle pack and 3G unlimited data. The status and steps getters
 * replace missing values with defaults, so neither returns null.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class DataAutomatic extends BaseDataModel {

    @SerializedName("status")
    private DataAutomaticStatus status;
    @SerializedName("steps")
    private List<DataAutomaticStep> steps;
    @SerializedName("currentBillCyclePackActivated")
    private boolean currentBillCyclePackActivated;
    @SerializedName("data3GUnlimited")
    private boolean data3GUnlimited;

    public DataAutomatic() {
    }

    @NonNull
    public DataAutomaticStatus getStatus() {
        // No status in the JSON reads as NOT_SUPPORTED.
        return status != null ? status : DataAutomaticStatus.NOT_SUPPORTED;
    }

    @NonNull
    public List<DataAutomaticStep> getSteps() {
        // The fallback is the immutable empty list, so callers must not add to the result; when
        // steps exist, the stored list itself is returned.
        return steps != null ? steps : Collections.<DataAutomaticStep>emptyList();
    }

    public boolean getCurrentBillCyclePackActivated() {
        return currentBillCyclePackActivated;
    }

    public boolean getData3GUnlimited() {
        return data3GUnlimited;
    }
}
