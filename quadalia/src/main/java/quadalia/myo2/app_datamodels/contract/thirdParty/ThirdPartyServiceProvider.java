/*
 * Holds a third-party provider's name and the ways to reach it: phone number, email, postal
 * address and website. Every field is optional. Each getter passes null straight through when a
 * value is absent, and each setter replaces its value without checks, so display code must handle
 * the gaps itself.
 */
package quadalia.myo2.app_datamodels.contract.thirdParty;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.customer.ContactAddress;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyServiceProvider extends BaseDataModel {
    @SerializedName("name")
    private String name;
    /**
     * The phone number and the address are nested model types rather than plain strings, so they
     * are read from JSON objects under these keys.
     */
    @SerializedName("contactPhoneNumber")
    private PhoneNumber contactPhoneNumber;
    @SerializedName("contactEmail")
    private String contactEmail;
    @SerializedName("contactAddress")
    private ContactAddress contactAddress;
    @SerializedName("website")
    private String website;

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Nullable
    public PhoneNumber getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(PhoneNumber contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    @Nullable
    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Nullable
    public ContactAddress getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(ContactAddress contactAddress) {
        this.contactAddress = contactAddress;
    }
}
