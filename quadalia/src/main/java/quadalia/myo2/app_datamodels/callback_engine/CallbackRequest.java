/*
 * Models a callback booking request exchanged as JSON, and tracks locally whether a request that
 * already has an id was changed afterwards. The phone number, email, timeslot, category and
 * description setters each set isAlreadyBookedRequestUpdated when callbackRequestId is non-empty.
 * The subscription id, reminding types and error status setters do not set it. The copy
 * constructor gives the copy its own ArrayList of reminding types, so editing that list leaves the
 * source alone. The PhoneNumber, timeslot and category objects, however, are the same references
 * in both.
 */
package quadalia.myo2.app_datamodels.callback_engine;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.common.DeserializationIgnore;
import quadalia.myo2.common.SerializationIgnore;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CallbackRequest extends BaseDataModel {

    /**
     * A new request starts with both MAIL and SMS reminders selected. remindingTypes has no field
     * initializer, so this is its only default.
     */
    public CallbackRequest() {
        remindingTypes = new ArrayList<>();
        remindingTypes.add(CallbackRemindingType.MAIL);
        remindingTypes.add(CallbackRemindingType.SMS);
    }

    public CallbackRequest(CallbackRequest callbackRequest) {
        this.callbackRequestId = callbackRequest.getCallbackRequestId();
        this.callbackSubscriptionId = callbackRequest.getCallbackSubscriptionId();
        this.callbackPhoneNumber = callbackRequest.getCallbackPhoneNumber();
        this.smsPhoneNumber = callbackRequest.getSmsPhoneNumber();
        this.email = callbackRequest.getEmail();
        this.timeslot = callbackRequest.getTimeslot();
        this.category = callbackRequest.getCategory();
        this.description = callbackRequest.getDescription();
        // A null list stays null instead of becoming empty.
        this.remindingTypes = callbackRequest.getRemindingTypes() != null ?
                new ArrayList<>(callbackRequest.getRemindingTypes()) : null;
        this.errorStatus = callbackRequest.getErrorStatus();
        this.isEditable = callbackRequest.isEditable();
        // This assignment runs after the field initializer has set false, so the copy keeps the
        // source's flag.
        this.isAlreadyBookedRequestUpdated = callbackRequest.isAlreadyBookedRequestUpdated;
    }


    /*** PRIVATE FIELDS ***/

    @SerializedName("callbackRequestId")
    private String callbackRequestId;

    @SerializedName("callbackSubscriptionId")
    private String callbackSubscriptionId;

    @SerializedName("callbackPhoneNumber")
    private PhoneNumber callbackPhoneNumber;

    @SerializedName("smsPhoneNumber")
    private PhoneNumber smsPhoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("timeslot")
    private CallbackTimeSlot timeslot;

    @SerializedName("category")
    private FrontendCategory category;

    @SerializedName("description")
    private String description;

    @SerializedName("remindingTypes")
    private List<CallbackRemindingType> remindingTypes;

    @SerializationIgnore
    @SerializedName("errorStatus")
    private int errorStatus;

    @SerializationIgnore
    @SerializedName("isEditable")
    private boolean isEditable;

    // only needed for local logic
    @DeserializationIgnore
    @SerializationIgnore
    private boolean isAlreadyBookedRequestUpdated = false;


    /*** PUBLIC METHODS ***/

    @Nullable
    public String getCallbackRequestId() {
        return callbackRequestId;
    }


    /**
     * Booked is decided only by callbackRequestId being non-empty according to
     * StringUtils.isNotEmpty, and the setters below rely on this check.
     */
    public boolean isCallbackRequestAlreadyBooked() {
        return StringUtils.isNotEmpty(callbackRequestId);
    }

    @Nullable
    public PhoneNumber getCallbackPhoneNumber() {
        return callbackPhoneNumber;
    }

    public void setCallbackPhoneNumber(PhoneNumber callbackPhoneNumber) {

        // Without an id there is nothing booked to mark as changed. Once the flag is set, nothing
        // in this class clears it.
        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.callbackPhoneNumber = callbackPhoneNumber;
    }

    @Nullable
    public PhoneNumber getSmsPhoneNumber() {
        return smsPhoneNumber;
    }

    public void setSmsPhoneNumber(PhoneNumber smsPhoneNumber) {

        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.smsPhoneNumber = smsPhoneNumber;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {

        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.email = email;
    }

    @Nullable
    public CallbackTimeSlot getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(CallbackTimeSlot timeslot) {

        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.timeslot = timeslot;
    }

    @Nullable
    public FrontendCategory getCategory() {
        return category;
    }

    public void setCategory(FrontendCategory category) {

        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.category = category;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {

        if (isCallbackRequestAlreadyBooked()) {
            isAlreadyBookedRequestUpdated = true;
        }

        this.description = description;
    }

    public String getCallbackSubscriptionId() {
        return callbackSubscriptionId;
    }

    /**
     * Unlike the contact setters, changing the subscription id or the reminding types does not
     * mark a booked request as updated.
     */
    public void setCallbackSubscriptionId(String callbackSubscriptionId) {
        this.callbackSubscriptionId = callbackSubscriptionId;
    }

    @Nullable
    public List<CallbackRemindingType> getRemindingTypes() {
        return remindingTypes;
    }

    public void setRemindingTypes(List<CallbackRemindingType> remindingTypes) {
        this.remindingTypes = remindingTypes;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    /**
     * Takes a boxed Integer but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setErrorStatus(Integer errorStatus) {
        this.errorStatus = errorStatus;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isAlreadyBookedRequestUpdated() {
        return isAlreadyBookedRequestUpdated;
    }
}
