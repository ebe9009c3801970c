/*
 * Gson-mapped wrapper around the OrderInfo list under the key "orderStatusInfos"; the getter
 * returns an immutable empty list when the key is missing, so loops over it need no null check.
 */
package quadalia.myo2.app_datamodels.order;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class OrderInfos extends BaseDataModel
{
    @SerializedName("orderStatusInfos")
    private List<OrderInfo> orderStatusInfos;

    @NonNull
    public List<OrderInfo> getOrderStatusInfos()
    {
        return orderStatusInfos != null ? orderStatusInfos : Collections.<OrderInfo>emptyList();
    }

    public void setOrderStatusInfos(List<OrderInfo> orderStatusInfos)
    {
        this.orderStatusInfos = orderStatusInfos;
    }
}
