/*
 * Wraps the list of orders read from the entries field of a JSON response.
 */
package quadalia.myo2.app_datamodels.activationorder;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderListModel extends BaseDataModel {

    //region Properties

    @SerializedName("entries")
    private List<OrderModel> entries;

    //endregion

    //region Getters / Setters

    public List<OrderModel> getEntries() {
        // A missing list gives a new empty list on each call, so additions to it are not kept; a
        // stored list is returned as is.
        if (entries == null) {
            return new ArrayList<OrderModel>();
        } else {
            return entries;
        }
    }

    public void setEntries(List<OrderModel> entries) {
        this.entries = entries;
    }

    //endregion
}
