/*
 * Gson-mapped wrapper for the JSON "reasons" array; its getter never yields null.
 */
package quadalia.myo2.app_datamodels.contract.cancellation;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class representing information about the Grund der Stornierung
 */
public class ReserveCancellationReasons extends BaseDataModel {

    @SerializedName("reasons")
    private List<ReserveCancellationReason> reasons;

    public List<ReserveCancellationReason> getReasons() {
        // A missing array gives a fresh empty list that is not stored, so items added to it are
        // lost.
        return reasons == null ? new ArrayList<ReserveCancellationReason>() : reasons;
    }

    public void setReasons(List<ReserveCancellationReason> reasons) {
        this.reasons = reasons;
    }

}
