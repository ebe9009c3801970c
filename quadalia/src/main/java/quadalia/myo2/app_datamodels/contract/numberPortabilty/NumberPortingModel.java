/*
 * Gson-mapped body for porting a phone number: names, birth date, contact mail, comment, the old
 * provider and its contract number, the number to port and the current number. Every field is a
 * plain nullable value with a getter and setter, and nothing is validated or derived here. Two
 * accessor pairs use names that differ from their fields, so match JSON keys by the field
 * annotations, not by the method names.
 */
package quadalia.myo2.app_datamodels.contract.numberPortabilty;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class NumberPortingModel extends BaseDataModel {
    @SerializedName("comment")
    private String comment;

    @SerializedName("contactMail")
    private String contactMail;

    /**
     * Kept as a free string, not a CustomerType; nothing here checks it against the enum's names.
     */
    @SerializedName("customerType")
    private String customerType;

    @SerializedName("currentO2PhoneNumber")
    private PhoneNumber currentO2PhoneNumber;

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("portingCompanyContractNumber")
    private String portingCompanyContractNumber;

    @SerializedName("portingCompanyName")
    private String portingCompanyName;

    /**
     * Boxed so an absent id stays null instead of becoming 0.
     */
    @SerializedName("oldProviderId")
    private Long oldProviderId;

    @SerializedName("phoneNumberForPorting")
    private PhoneNumber phoneNumberForPorting;

    /**
     * A free string like customerType; no code here ties it to ChangeTime.
     */
    @SerializedName("portingMoment")
    private String portingMoment;

    /**
     * Gson reads and writes this with the date format of whichever Gson instance handles the
     * model.
     */
    @SerializedName("birthdate")
    private Date birthdayDate;

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Reads the portingCompanyName field, sent as the "portingCompanyName" JSON key.
     */
    @Nullable
    public String getCompany() {
        return portingCompanyName;
    }

    public void setCompany(String company) {
        this.portingCompanyName = company;
    }

    @Nullable
    public Long getOldProviderId() {
        return oldProviderId;
    }

    public void setOldProviderId(Long oldProviderId) {
        this.oldProviderId = oldProviderId;
    }

    @Nullable
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Nullable
    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    @Nullable
    public PhoneNumber getCurrentO2PhoneNumber() {
        return currentO2PhoneNumber;
    }

    public void setCurrentO2PhoneNumber(PhoneNumber currentO2PhoneNumber) {
        this.currentO2PhoneNumber = currentO2PhoneNumber;
    }

    @Nullable
    public PhoneNumber getPhoneNumberForPorting() {
        return phoneNumberForPorting;
    }

    public void setPhoneNumberForPorting(PhoneNumber phoneNumberForPorting) {
        this.phoneNumberForPorting = phoneNumberForPorting;
    }

    @Nullable
    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    @Nullable
    public String getPortingMoment() {
        return portingMoment;
    }

    public void setPortingMoment(String portingMoment) {
        this.portingMoment = portingMoment;
    }

    @Nullable
    public Date getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(Date birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getCustomerNumber() {
        return portingCompanyContractNumber;
    }
    public void setCustomerNumber(String customerNumber) {
        this.portingCompanyContractNumber = customerNumber;
    }
}
