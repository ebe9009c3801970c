/*
 * Gson-mapped status of one order: id, status, frontend name, type, activation time and a list of
 * detail maps, with a setter for every field. The status and type getters return UNKNOWN when
 * their field is missing, and the details getter returns an empty list. The id, the name and the
 * activation time may be null.
 */
package quadalia.myo2.app_datamodels.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderInfo extends BaseDataModel
{
    @SerializedName("orderId")
    private String orderId;

    @SerializedName("status")
    private OrderInfoStatus status;

    @SerializedName("frontendName")
    private String frontendName;

    @SerializedName("type")
    private OrderInfoType type;

    @SerializedName("activatedAt")
    private Date activatedAt;

    /**
     * Each element is a JSON object read as a map from string to string.
     */
    @SerializedName("details")
    private List<Map<String, String>> details;

    @Nullable
    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public OrderInfoStatus getStatus()
    {
        return status != null ? status : OrderInfoStatus.UNKNOWN;
    }

    public void setStatus(OrderInfoStatus status)
    {
        this.status = status;
    }

    @Nullable
    public String getFrontendName()
    {
        return frontendName;
    }

    public void setFrontendName(String frontendName)
    {
        this.frontendName = frontendName;
    }

    @NonNull
    public OrderInfoType getType()
    {
        return type != null ? type : OrderInfoType.UNKNOWN;
    }

    public void setType(OrderInfoType type)
    {
        this.type = type;
    }

    @Nullable
    public Date getActivatedAt()
    {
        return activatedAt;
    }

    public void setActivatedAt(Date activatedAt)
    {
        this.activatedAt = activatedAt;
    }

    @NonNull
    public List<Map<String, String>> getDetails()
    {
        // The empty fallback is immutable, so callers must not add to it; a real list has to be
        // supplied through setDetails first.
        return details != null ? details : Collections.<Map<String, String>>emptyList();
    }

    public void setDetails(List<Map<String, String>> details)
    {
        this.details = details;
    }
}
