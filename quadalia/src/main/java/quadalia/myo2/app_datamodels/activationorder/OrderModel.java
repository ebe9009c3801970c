/*
 * Holds one order as read from JSON: its id, entry date, display name, current state, delivery
 * documents, shipment tracking data and order type. Each field has a plain getter and setter. Only
 * the delivery document list is replaced by an empty list when it is missing; the other getters
 * can return null.
 */
package quadalia.myo2.app_datamodels.activationorder;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderModel extends BaseDataModel {

    //region Properties

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("entryDate")
    private Date entryDate;

    @SerializedName("frontendName")
    private String frontendName;

    /**
     * This nested object carries a raw category string, which OrderStateCategory.parse turns into
     * a category constant.
     */
    @SerializedName("currentState")
    private OrderState currentState;

    @SerializedName("deliveryDocuments")
    private List<DeliveryDocumentModel> deliveryDocuments;

    @SerializedName("shipmentTrackingNumber")
    private String shipmentTrackingNumber;

    @SerializedName("shipmentTrackingUrl")
    private String shipmentTrackingUrl;

    /**
     * With Gson's default enum handling, the JSON value must equal a constant name; an unknown
     * value leaves this field null.
     */
    @SerializedName("orderType")
    private OrderType orderType;

    //endregion

    //region Getters / Setters

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public String getFrontendName() {
        return frontendName;
    }

    public void setFrontendName(String frontendName) {
        this.frontendName = frontendName;
    }

    /**
     * Null when the response has no currentState, so callers must check before reading its
     * category.
     */
    public OrderState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(OrderState currentState) {
        this.currentState = currentState;
    }

    public List<DeliveryDocumentModel> getDeliveryDocuments() {
        // A missing list gives a new empty list on each call, so callers can iterate without a
        // null check, but changes made to that list are lost.
        if (deliveryDocuments == null) {
            return new ArrayList<>();
        } else {
            return deliveryDocuments;
        }
    }

    public void setDeliveryDocuments(List<DeliveryDocumentModel> deliveryDocuments) {
        this.deliveryDocuments = deliveryDocuments;
    }

    public String getShipmentTrackingNumber() {
        return shipmentTrackingNumber;
    }

    public void setShipmentTrackingNumber(String shipmentTrackingNumber) {
        this.shipmentTrackingNumber = shipmentTrackingNumber;
    }

    public String getShipmentTrackingUrl() {
        return shipmentTrackingUrl;
    }

    public void setShipmentTrackingUrl(String shipmentTrackingUrl) {
        this.shipmentTrackingUrl = shipmentTrackingUrl;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    //endregion
}
