package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.subscription.Subscription;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * App Data Model for the (common) CustomerResponse response
 */
public class CustomerData extends BaseDataModel {

    public static final String TAG = CustomerData.class.getSimpleName();

    /*
     * Data model class specific properties
     */

    @SerializedName("customerId")
    private String customerId;

    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("contactAddressId")
    private String contactAddressId;

    @SerializedName("mySubscriptionId")
    private String mySubscriptionId;

    @SerializedName("customerType")
    private String customerType;

    @SerializedName("customerSubType")
    private String customerSubType;

    @SerializedName("customerServiceType")
    private String customerServiceType;

    @SerializedName("preferredChannel")
    private String preferredChannel;

    @SerializedName("subscriptionTypeLogin")
    private String subscriptionTypeLogin;

    @SerializedName("loginName")
    private String loginName;

    @SerializedName("birthdate")
    private String birthdate;

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("academicTitle")
    private String academicTitle;

    @SerializedName("tariffType")
    private String tariffType;

    @SerializedName("customerSinceDate")
    private String customerSinceDate;

    @SerializedName("userBlocked")
    private boolean userBlocked;

    @SerializedName("balanceBlocked")
    private boolean balanceBlocked;

    @SerializedName("usageMonitorEnabled")
    private boolean usageMonitorEnabled;

    @SerializedName("email")
    private String email;

    @SerializedName("editable")
    private boolean editable;

    @SerializedName("speedTestable")
    private boolean speedTestable;

    @SerializedName("contactPhoneNumber")
    private PhoneNumber contactPhoneNumber;

    @SerializedName("faxNumber")
    private PhoneNumber faxNumber;

    /**
     * The serialized name must match the payload key exactly as written. Changing the string stops
     * this field from being filled.
     */
    @SerializedName("mobilePhoneNumer")
    private PhoneNumber mobilePhoneNumer;

    @SerializedName("companyContactConsent")
    private CompanyContactConsent companyContactConsent;

    /**
     * The keys must equal ForbiddenUseCaseEnum constant names, because lookups use name(). Only
     * key presence matters; the mapped values are never read by the checks here.
     */
    @SerializedName("forbiddenUseCases")
    private Map<String, ForbiddenUseCase> forbiddenUseCases;

    @SerializedName("accounts")
    private List<AccountsEntry> accounts;

    @SerializedName("contactAddress")
    private ContactAddress contactAddress;


    /**
     * Company information model
     */
    @SerializedName("companyInfo")
    private CompanyInfo companyInfo;

    /**
     * The name of the company (in case this customer is a company)
     */
    @SerializedName("companyName")
    private String companyName;



    /**
     * Returns the customer id
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getCustomerId() {
        return this.customerId;
    }

    /**
     * Returns the customer number
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getCustomerNumber() {
        return this.customerNumber;
    }


    /**
     * Returns possible accounts for customer
     * @return (never <CODE>null</CODE>)
     */
   @NonNull
    public List<AccountsEntry> getAccounts() {
        // Never null; an absent list becomes an empty immutable list. When the list is present,
        // the internal list itself is returned.
        return this.accounts != null ? this.accounts : Collections.<AccountsEntry>emptyList();
    }

    /**
     * Returns first available account (if any)
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public AccountsEntry getAccount() {
        // "First" means index 0 in payload order. Every billing helper below looks only at this
        // account and ignores any later ones.
        return !getAccounts().isEmpty() ? getAccounts().get(0) : null;
    }

    /**
     *
     * @return TRUE if at least one account is available in customer data object
     */
    public boolean hasAccount() {
        return getAccount() != null;
    }

    /**
     * Returns the Subscription with the given ID
     * @param pSubscriberId
     * @return
     */
    @Nullable
    public Subscription getSubscription(String pSubscriberId) {

        // Returns null for a null or empty id. Otherwise it scans accounts in order and returns
        // the first subscription whose id matches.
        if (!getAccounts().isEmpty() && StringUtils.isNotEmpty(pSubscriberId)) {

            for (AccountsEntry accountsEntry : getAccounts()) {

                for (Subscription subscription : accountsEntry.getSubscriptions()) {

                    if (subscription.getId().equals(pSubscriberId)) {
                        return subscription;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the date of birth as String
     * @return (never <CODE>null</CODE>)
     */
    @NonNull
    public String getCustomerBirthDate() {
        return this.birthdate != null ? this.birthdate : "";
    }

    /**
     * Returns the customer type
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getCustomerType() {
        return this.customerType;
    }

    /**
     * Returns the first name of the customer
     * @return (may be <CODE>null</CODE>)
     */
    public String getCustomerFirstName() {
        return this.firstName;
    }

    /**
     * Returns the last name of the customer
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public String getCustomerLastName() {
        return this.lastName;
    }

    /**
     * Returns the full name (first name + last name) of the customer
     * @return
     */
    @NonNull
    public String getCustomerName() {

        // Unlike BillingAddress.getName, this treats empty parts as missing. A last name "Smith"
        // with no first name gives "Smith", not "".
        if (StringUtils.isNotEmpty(firstName) && (StringUtils.isNotEmpty(lastName))) {

            return firstName + " " + lastName;

        } else if (StringUtils.isNotEmpty(firstName)) {

            return firstName;

        } else if (StringUtils.isNotEmpty(lastName)) {

            return lastName;
        }

        return "";
    }

    @NonNull
    public String getEmail() {
        return (this.email != null) ? this.email : "";
    }

    public boolean hasEmail() {
        return StringUtils.isNotEmpty(this.email);
    }

    /*
     * Contact Phone number
     */

    /**
     * Returns the phone number of the customer in case it's available
     * @return (may be <CODE>null</CODE>)
     */
    @Nullable
    public PhoneNumber getContactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    /**
     * Returns whether contact phone number is available or not
     * @return #TRUE if contact phone number is available, otherwise #FALSE
     */
    public boolean hasContactPhoneNUmber() {
        // A PhoneNumber object that has no number counts as absent.
        return (this.contactPhoneNumber != null) && (this.contactPhoneNumber.hasNumber());
    }

    /*
     * Contact address
     */

    /**
     * Returns the Contact address
     * @return
     */
    @Nullable
    public ContactAddress getContactAddress() {
        return this.contactAddress;
    }

    /**
     * Returns boolean value if Contact address is available or not
     * @return
     */
    public boolean hasContactAddress() {
        return this.contactAddress != null && this.contactAddress.isContactAddressAvailable();
    }

    /*
     * Billing SMS number
     */

    /**
     * Returns boolean value if Billing Sms Number are available or not
     * @return
     */
    public boolean hasBillingSmsNumber() {

        // A billing SMS number object without a number counts as absent, which keeps
        // getBillingSmsNumber consistent with this check.
        return (getAccount() != null && getAccount().getBillingSmsNumber() != null && getAccount().getBillingSmsNumber().hasNumber());
    }

    /*
     * Bank data
     */

    /**
     * Returns boolean value if Bank data are available or not
     * @return
     */
    public boolean hasBankData() {

        return (getAccount() != null && getAccount().getBankData() != null && getAccount().getBankData().isBankDataAvailable());
    }

    /*
     * Billing address
     */

    /**
     * Returns a boolean value for the billing address
     * @return
     */
    public boolean hasBillingAddress() {
        return (getAccount() != null && getAccount().getBillingAddress() != null && getAccount().getBillingAddress().isBillingAddressAvailable());
    }

    /*
     * Billing e-mail
     */

    /**
     * Returns a boolean value for the billing email address
     * @return
     */
    public boolean hasBillingEmail() {
        return (getAccount() != null && StringUtils.isNotEmpty(getAccount().getBillingEmail()));
    }

    /*
     * Billing media type
     */

    /**
     * Returns a boolean value for the billing media type
     * @return
     */
    public boolean hasBillingMediaType() {
        return (getAccount() != null) && (getAccount().getBillMediaType() != null);
    }

    /*
     * Company contact consent
     */

    /**
     * Returns a boolean value if the CompanyContactConsent object is available
     * @return
     */
    public boolean hasCompanyContactConsent() {
        return (companyContactConsent != null);
    }

    /**
     * Returns the EmailContactConsent as a boolean value
     * @return
     */
    public boolean isEmailContactConsent() {
        return hasCompanyContactConsent() && companyContactConsent.getEMailChannel();
    }

    /**
     * Returns the PhoneContactConsent as a boolean value
     * @return
     */
    public boolean isPhoneContactConsent() {
        return hasCompanyContactConsent() && companyContactConsent.getPhoneChannel();
    }

    /**
     * Returns the Company Contact Consent
     * @return
     */
    @Nullable
    public CompanyContactConsent getCompanyContactConsent() {
        return this.companyContactConsent;
    }

    /**
     * Returns whether CustomerData object can be edited or not
     *
     * @return
     */
    public boolean isEditable() {
        return this.editable;
    }

    /**
     * Returns whether CustomerData object cannot be edited
     *
     * @return
     */
    public boolean isNotEditable() {
        return !this.editable;
    }

    @NonNull
    public String getBillingCompanyName() {
        // The result is "" whenever the billing address lacks an addressId, even if it carries a
        // company name.
        return ((hasBillingAddress() && (getAccount() != null)
                && (getAccount().getBillingAddress() != null)
                && (getAccount().getBillingAddress().getCompanyName() != null)) ? getAccount().getBillingAddress().getCompanyName() : "");
    }

    @NonNull
    public String getBillingStreetAndHouseNumber() {

        // The result is "" when the billing address is unavailable (no addressId), even if street
        // fields are filled.
        return (hasBillingAddress() && (getAccount() != null) && (getAccount().getBillingAddress() != null)) ? getAccount().getBillingAddress().getStreetWithHouseNumber() : "";
    }

    @NonNull
    public String getBillingAdditionalInfo() {

        return (hasBillingAddress() && (getAccount() != null) && (getAccount().getBillingAddress() != null)
                && (getAccount().getBillingAddress().getAdditionalInfo() != null)) ? getAccount().getBillingAddress().getAdditionalInfo() : "";
    }

    @NonNull
    public String getBillingZipAndCity() {

        return (hasBillingAddress() && (getAccount() != null) && (getAccount().getBillingAddress() != null)) ? getAccount().getBillingAddress().getZipWithCity() : "";
    }

    /**
     * Update this with the e-mail of the passed data, if set
     * @param updatedData
     */
    public void updateWith(CustomerData updatedData) {

        // Only the e-mail is merged; every other field of the passed object is ignored. A null
        // e-mail keeps the current one, while "" overwrites it.
        if (updatedData != null) {

            if (updatedData.email != null) {

                this.email = updatedData.email;
            }
        }
    }

    /**
     * Returns the Billing sms number
     * @return
     */
    @Nullable
    public PhoneNumber getBillingSmsNumber() {
        // Returns null unless hasBillingSmsNumber holds, so a number object without a number is
        // never handed out.
        return (getAccount() != null) && (hasBillingSmsNumber()) ? getAccount().getBillingSmsNumber() : null;
    }

    public boolean isPostpaid() {

        return ((getAccount() != null) && getAccount().isPostpaid());
    }

    public boolean isPrepaid() {

        return ((getAccount() != null) && getAccount().isPrepaid());
    }

    public boolean isMyHandy() {

        return ((getAccount() != null) && getAccount().isMyHandy());
    }

    public boolean hasAdditionalContactAddressInfo() {
        // hasContactAddress guarantees contactAddress is non-null before it is dereferenced.
        return (hasContactAddress() && StringUtils.isNotEmpty(this.contactAddress.getAdditionalInfo()));
    }

    public boolean hasBillingAdditionalContactAddressInfo() {
        // This inherits the addressId requirement through getBillingAdditionalInfo. Additional
        // info on a billing address without an id yields false.
        return (StringUtils.isNotEmpty(getBillingAdditionalInfo()));
    }

    /**
     * Request checking if the Contract forbidden the usage of the given use case.
     *
     * @param pUseCase
     * @return true if given useCase is forbidden
     */
    public boolean hasForbiddenUseCase(final ForbiddenUseCaseEnum pUseCase) {

        boolean sResult = false;

        // A null use case, or no forbiddenUseCases map in the payload, means nothing is forbidden.
        if ((pUseCase != null) && (this.forbiddenUseCases != null)) {

            sResult = this.forbiddenUseCases.containsKey(pUseCase.name());
        }

        return sResult;
    }

    /**
    * Checks if the contracts customer has any of the forbidden usecases defined as parameters.
    * @param pUseCase one or more forbidden useCase(s)
    * @return if any (logical OR) of the passe use cases is forbidden
    */
    public boolean hasOneForbiddenUseCase(final ForbiddenUseCaseEnum ... pUseCase) {

        // Any match is enough (logical OR). Calling with no arguments passes an empty array and
        // returns false.
        if ((pUseCase != null) && (this.forbiddenUseCases != null) ) {

            for (final ForbiddenUseCaseEnum sEntry : pUseCase) {

                if (this.forbiddenUseCases.containsKey(sEntry.name())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns an object representing the company information
     * @return
     */
    @Nullable
    public CompanyInfo getCompanyInfo() {
        return this.companyInfo;
    }

    /**
     * The companyInfo name wins only when it is non-empty. Info name "" with top-level "Acme"
     * gives "Acme"; if both are missing the result is "".
     */
    @NonNull
    public String getCompanyNameForDisplay() {

        // NOTE: First check if company name is contained in companyInfo object... fallback to customer data

        return ((getCompanyInfo() != null) && (StringUtils.isNotEmpty(getCompanyInfo().getCompanyName()))) ? getCompanyInfo().getCompanyName() :
                (this.companyName != null ? this.companyName : "");
    }

    public boolean hasCompanyNameForDisplay() {
        return StringUtils.isNotEmpty(getCompanyNameForDisplay());
    }

    /**
     * Returns the name of the company (from the customer data object)
     * @return
     */
    @NonNull
    public String getCompanyName() {
        return this.companyName != null ? this.companyName : "";
    }

    /**
     * Sets the company name of this customer data object
     * @param companyName
     */
    public void setCompanyName(String companyName) {

        // null is accepted; getCompanyName then returns "", and so does the display fallback.
        this.companyName = companyName;
    }

}
