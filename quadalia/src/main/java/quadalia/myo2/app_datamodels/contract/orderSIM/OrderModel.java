/*
 * Gson-mapped SIM card order: delivery address, quantity, order and action type strings, and the
 * SIM cards it concerns. The card list has no getter and is filled from full SimCardBaseModel
 * objects through addSimcards.
 */
package quadalia.myo2.app_datamodels.contract.orderSIM;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderModel extends BaseDataModel {

    @SerializedName("deliveryAddress")
    private DeliveryAddressModel deliveryAddress;

    /**
     * Primitive, so it defaults to 0 and is always written, even if never set.
     */
    @SerializedName("quantity")
    private int quantity;

    @SerializedName("orderType")
    private String orderType;

    @SerializedName("simCardOrderActionType")
    private String simCardOrderActionType;

    @SerializedName("simcards")
    private List<SimCardIdentifier> simcards;

    @Nullable
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Nullable
    public String getSimCardOrderActionType() {
        return simCardOrderActionType;
    }

    public void setSimCardOrderActionType(String simCardOrderActionType) {
        this.simCardOrderActionType = simCardOrderActionType;
    }

    @Nullable
    public DeliveryAddressModel getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressModel deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void addSimcards(List<SimCardBaseModel> simCardList) {
        // Replaces any earlier list and is created before the null check, so a null argument
        // yields an empty array instead of no key.
        simcards = new ArrayList<>();
        if (simCardList != null) {
            for (SimCardBaseModel simCardBaseModel : simCardList) {
                // Only the ICC ID is kept; two cards in give two identifiers out, in the same
                // order.
                simcards.add(new SimCardIdentifier(simCardBaseModel.getIccid()));
            }
        }
    }
}
