/*
 * Describes one payment to a third-party service: when it was made, how much, whether it recurs,
 * and which service and provider it went to. Payments are ordered by payment date, so a list of
 * them can be sorted chronologically with the standard sort methods.
 */
package quadalia.myo2.app_datamodels.contract.thirdParty;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ThirdPartyServicePayment extends BaseDataModel implements Comparable<ThirdPartyServicePayment> {
    @SerializedName("paidAt")
    private Date paidAt;
    @SerializedName("amount")
    private Price amount;
    @SerializedName("isRecurring")
    private boolean isRecurring;
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("serviceProvider")
    private ThirdPartyServiceProvider serviceProvider;

    @Nullable
    public Date getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(Date paidAt) {
        this.paidAt = paidAt;
    }

    @Nullable
    public Price getAmount() {
        return amount;
    }

    public void setAmount(Price amount) {
        this.amount = amount;
    }

    public boolean isRecurring() {
        return isRecurring;
    }

    public void setRecurring(boolean recurring) {
        isRecurring = recurring;
    }

    @Nullable
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Nullable
    public ThirdPartyServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ThirdPartyServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Sorts ascending by paidAt with missing dates first. Sorting payments dated D2, none and D1,
     * where D1 is earlier, gives none, D1, D2, and two undated payments compare as equal.
     */
    @Override
    public int compareTo(@NonNull ThirdPartyServicePayment p) {
        // This payment has no date, so it equals another undated payment and sorts before any
        // dated one.
        if (paidAt == null) {
            return (p.getPaidAt() == null) ? 0 : -1;
        }
        if (p.getPaidAt() == null) {
            return 1;
        }
        // Both dates exist here, so Date.compareTo decides by their time values.
        return this.paidAt.compareTo(p.getPaidAt());
    }
}
