/*
 * Wraps the list of third-party service payments exactly as deserialized, without defaulting.
 */
package quadalia.myo2.app_datamodels.contract.thirdParty;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartyServicePayments extends BaseDataModel {
    @SerializedName("payments")
    private List<ThirdPartyServicePayment> payments;

    /**
     * Null when the data carried no payments list; unlike ThirdPartyService.getServices, there is
     * no empty-list fallback.
     */
    @Nullable
    public List<ThirdPartyServicePayment> getPayments() {
        return payments;
    }

    public void setPayments(List<ThirdPartyServicePayment> payments) {
        this.payments = payments;
    }
}
