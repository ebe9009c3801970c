/*
 * Describes one forwarding condition, as used for always, busy and unreachable, read from JSON:
 * forwarding type, state, target number, mailbox flag and editability. Boxed Boolean fields keep
 * an absent value apart from false, and the is... methods treat absence as false. It has the same
 * members as the if-not-answered model, minus the wait period fields.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.common.SerializationIgnore;

import com.google.gson.annotations.SerializedName;

public class CallForwardingTypeSettingsModel extends BaseDataModel {

    @Nullable
    public ForwardingType getForwardingType() {
        return forwardingType;
    }

    @Nullable
    public CallForwardingState getState() {
        return state;
    }

    @Nullable
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public boolean hasNumber() {
        // Delegates to PhoneNumber.hasNumber after the null check, so a missing number object
        // reads as false.
        return this.phoneNumber != null && this.phoneNumber.hasNumber();
    }

    public boolean isMailbox() {
        return this.mailbox != null && this.mailbox;
    }

    public boolean isEditable() {
        return this.isEditable != null && this.isEditable;
    }

    public boolean isActive() {
        // Compares enum identity; QUIESCENT and a null state both give false, so isQuiescent is
        // not simply the opposite of this.
        return this.state != null && this.state == CallForwardingState.ACTIVE;
    }

    public boolean isQuiescent() {
        return this.state != null && this.state == CallForwardingState.QUIESCENT;
    }

    public void setForwardingType(ForwardingType forwardingType){
        this.forwardingType = forwardingType;
    }

    public void setState(CallForwardingState state){
        this.state = state;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public void setMailbox(boolean mailbox){
        this.mailbox = mailbox;
    }

    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
    }

    @SerializedName("forwardingType")
    private ForwardingType forwardingType;

    @SerializedName("state")
    private CallForwardingState state;

    @SerializedName("phoneNumber")
    private PhoneNumber phoneNumber;

    @SerializedName("mailbox")
    private Boolean mailbox;

    @SerializedName("isEditable")
    @SerializationIgnore
    private Boolean isEditable;
}
