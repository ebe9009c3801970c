/*
 * Read-only Gson wrapper for the "notActivatedSimCards" array; the field has no setter, so only
 * deserialization fills it.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InactiveSimCardList extends BaseDataModel {

    @SerializedName("notActivatedSimCards")
    private List<InactiveSimCardModel> notActivatedSimCards;

    /**
     * Returns null when the key was absent.
     */
    public List<InactiveSimCardModel> getInactiveSimCards() {
        return notActivatedSimCards;
    }

}
