/*
 * Serializable holder for a hardware-only payment contract: device model, contract number, start
 * date, IMEI, termination status, email and customer id, each read and written through a plain
 * getter and setter with no checks or defaults.
 */
package quadalia.myo2.billingplan.data;

import quadalia.myo2.app_datamodels.subscription.ContractTerminationStatus;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be passed through a Bundle or Intent with
 * putSerializable; every field stays null until its setter is called.
 */
public class HWOnlyPayment implements Serializable {
    private String mModelName;
    private String mContractNumber;
    /**
     * The start date is kept as raw text; nothing here parses it or checks its format.
     */
    private String mContractStartDate;
    private String mIMEI;
    private ContractTerminationStatus mStatus;
    private String mEmail;
    private String mCustomerId;

    public String getModelName() {
        return mModelName;
    }

    public void setModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public String getContractNumber() {
        return mContractNumber;
    }

    public void setContractNumber(String mContractNumber) {
        this.mContractNumber = mContractNumber;
    }

    public String getContractStartDate() {
        return mContractStartDate;
    }

    public void setContractStartDate(String mContractStartDate) {
        this.mContractStartDate = mContractStartDate;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public void setIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

    public ContractTerminationStatus getStatus() {
        return mStatus;
    }

    public void setStatus(ContractTerminationStatus mStatus) {
        this.mStatus = mStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }
}
