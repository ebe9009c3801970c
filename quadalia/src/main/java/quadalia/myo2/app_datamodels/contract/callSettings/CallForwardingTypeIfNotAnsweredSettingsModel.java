/*
 * Describes the if-not-answered forwarding rule: its type, state, target number, mailbox flag and
 * editability, plus the ring time before forwarding. Boxed Boolean and Integer fields keep an
 * absent JSON value apart from false or 0, while the getters turn absence into false or 0. The
 * wait period can be set and is checked through hasWaitPeriod; the default wait period and the
 * allowed seconds have no setters here.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.common.SerializationIgnore;

import com.google.gson.annotations.SerializedName;

public class CallForwardingTypeIfNotAnsweredSettingsModel extends BaseDataModel {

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
        return this.phoneNumber != null && this.phoneNumber.hasNumber();
    }

    public boolean isMailbox() {
        // An absent mailbox flag reads as false; once setMailbox has been called, the field is
        // never null again.
        return this.mailbox != null && this.mailbox;
    }

    public boolean isEditable() {
        return this.isEditable != null && this.isEditable;
    }

    public boolean isActive() {
        // Only the ACTIVE state counts; QUIESCENT and a missing state both report false.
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

    @SerializedName("waitPeriod")
    private Integer waitPeriod;

    @SerializedName("secondsAllowed")
    private int[] secondsAllowed;

    @SerializedName("defaultWaitPeriod")
    @SerializationIgnore
    private Integer defaultWaitPeriod;

    /**
     * Returns 0 both when no wait period was sent and when 0 was sent; use hasWaitPeriod to tell a
     * positive value apart.
     */
    public int getWaitPeriod() { return this.waitPeriod != null ? this.waitPeriod: 0; }
    public int getDefaultWaitPeriod() { return this.defaultWaitPeriod != null ? this.defaultWaitPeriod: 0; }
    public void setWaitPeriod(int waitPeriod) { this.waitPeriod = waitPeriod; }
    /**
     * After setWaitPeriod(0) the field is non-null, yet this still returns false because only
     * values above 0 count.
     */
    public boolean hasWaitPeriod() { return this.waitPeriod != null && this.waitPeriod > 0; }
}
