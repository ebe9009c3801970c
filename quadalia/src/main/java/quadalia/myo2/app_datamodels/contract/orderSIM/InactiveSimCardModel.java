/*
 * Adds the old ICC ID and subscription ID, read from JSON, to the shared SIM card fields of
 * SimCardBaseModel.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import com.google.gson.annotations.SerializedName;

/**
 * Class to hold information about a sim card that is not activated yet
 */
public class InactiveSimCardModel extends SimCardBaseModel {

    /**
     * Not compared by the inherited equals and hashCode, so instances differing only in these two
     * fields are equal.
     */
    @SerializedName("oldIccId")
    private String oldIccId;
    @SerializedName("subscriptionId")
    private String subscriptionId;

    public String getOldIccId() {
        return oldIccId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setOldIccId(String oldIccId) {
        this.oldIccId = oldIccId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
