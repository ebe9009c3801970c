/*
 * Models one customer account as deserialized from JSON: its identifiers, payment and billing
 * settings, subscriptions, and a map of forbidden use cases keyed by use-case name. Getters turn
 * missing values into defaults such as UNKNOWN constants, NONE or an empty string, and isPostpaid,
 * isPrepaid and isMyHandy build on getAccountType. updateWith merges edited billing fields from a
 * second instance. The forbidden-use-case queries match keys by exact enum name for direct lookups
 * and ignore letter case when scanning keys or reasons.
 */
package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.billing.invoices.InvoiceLayout;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseEnum;
import quadalia.myo2.app_datamodels.common.ForbiddenUseCaseReasonEnum;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.subscription.Subscription;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AccountsEntry extends BaseDataModel {
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("accountNo")
    private String accountNo;
    @SerializedName("paymentType")
    private PaymentType paymentType;
    @SerializedName("bankData")
    private BankData bankData;
    @SerializedName("billingEmail")
    private String billingEmail;
    @SerializedName("billingSmsNumber")
    private PhoneNumber billingSmsNumber;
    @SerializedName("billMediaType")
    private BillMediaType billMediaType;
    @SerializedName("accountType")
    private AccountType accountType;
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions;
    /**
     * Keys are compared with ForbiddenUseCaseEnum names; each value carries the reason for its
     * restriction.
     */
    @SerializedName("forbiddenUseCases")
    private Map<String, ForbiddenUseCase> forbiddenUseCases;
    @SerializedName("billingAddress")
    private BillingAddress billingAddress;
    @SerializedName("myAccount")
    private boolean myAccount;
    @SerializedName("myHandyAccount")
    private boolean myHandyAccount;
    @SerializedName("connectionDetailsSettings")
    private ConnectionDetailsSettings connectionDetailsSettings;
    /**
     * Only the exact codes IS and FR matter to hasState_IS_or_FR.
     */
    @SerializedName("dunningStrategie")
    private String dunningStrategie;
    @SerializedName("active")
    private boolean active;
    @SerializedName("activationDate")
    private String activationDate;
    @SerializedName("salutation")
    private String salutation;
    @SerializedName("title")
    private String title;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("contactAddressUsedAsBillingAddress")
    private boolean contactAddressUsedAsBillingAddress;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("billFormat")
    private String billFormat;

    @NonNull
    public List<Subscription> getSubscriptions() {
        // An immutable empty list stands in for a missing list, so callers must not add to the
        // result in that case.
        return subscriptions != null ? subscriptions : Collections.emptyList();
    }

    @Nullable
    public Subscription getSubscription() {
        // Only the first subscription counts; an account with an empty or missing list yields
        // null.
        return !getSubscriptions().isEmpty() ? getSubscriptions().get(0) : null;
    }

    public boolean hasSubscription() {
        return getSubscription() != null;
    }

    @Nullable
    public BankData getBankData() {
        return bankData;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    @Nullable
    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public boolean hasBillingAddress() {
        return this.billingAddress != null;
    }

    public boolean hasIBAN() {
        // True only when bank data exists and its IBAN is non-null, so an empty IBAN string still
        // counts here.
        return getBankData() != null && getBankData().getIban() != null;
    }

    public BillMediaType getBillMediaType() {
        return billMediaType != null ? billMediaType : BillMediaType.NONE;
    }

    public AccountType getAccountType() {
        return accountType != null ? accountType : AccountType.UNKNOWN;
    }

    boolean isMyAccount() {
        return myAccount;
    }

    public boolean isPostpaid() {
        // POSTPAID_STANDARD is the only type counted as postpaid. A missing type resolves to
        // UNKNOWN, which makes all three type checks false.
        return getAccountType() == AccountType.POSTPAID_STANDARD;
    }

    public boolean isPrepaid() {
        return getAccountType() == AccountType.PREPAID;
    }

    public boolean isMyHandy() {
        return getAccountType() == AccountType.MYHANDY;
    }

    @NonNull
    public String getBillingEmail() {
        return this.billingEmail != null ? this.billingEmail : "";
    }

    @NonNull
    public PaymentType getPaymentType() {
        return paymentType != null ? paymentType : PaymentType.UNKNOWN;
    }

    @Nullable
    public PhoneNumber getBillingSmsNumber() {
        return billingSmsNumber;
    }

    @NonNull
    public InvoiceLayout getInvoiceLayout() {
        // Gives UNKNOWN when the account carries no connection-detail settings.
        return connectionDetailsSettings != null ? connectionDetailsSettings.getInvoiceLayout() : InvoiceLayout.UNKNOWN;
    }

    /**
     * Merges only the bill media type, billing email and billing SMS number. Null fields in
     * updatedData leave the current values alone, so a field cannot be cleared this way, and a
     * null argument does nothing. For example, an update with only billingEmail set changes that
     * email and keeps the other two values.
     */
    public void updateWith(AccountsEntry updatedData) {
        if (updatedData != null) {

            if (updatedData.billMediaType != null) {
                this.billMediaType = updatedData.billMediaType;
            }
            if (updatedData.billingEmail != null) {
                this.billingEmail = updatedData.billingEmail;
            }
            if (updatedData.billingSmsNumber != null) {
                this.billingSmsNumber = updatedData.billingSmsNumber;
            }
        }
    }

    //Purpose is to indicate if the use case is forbidden and not allowed
    public boolean hasForbiddenUseCase(ForbiddenUseCaseEnum pUseCase) {
        // Uses an exact key match: a use case X is forbidden when the map holds the key X.name().
        // A null argument or a missing map gives false.
        boolean sResult = false;

        if ((pUseCase != null) && (forbiddenUseCases != null)) {
            sResult = forbiddenUseCases.containsKey(pUseCase.name());
        }
        return sResult;
    }

    /**
     * Returns true at the first argument whose name is a key in the map. No arguments, a null
     * array or a missing map give false.
     */
    public boolean hasOneForbiddenUseCase(ForbiddenUseCaseEnum... pUseCase) {
        if ((pUseCase == null) || (forbiddenUseCases == null)) {
            return false;
        }
        for (final ForbiddenUseCaseEnum useCase: pUseCase) {
            if (forbiddenUseCases.containsKey(useCase.name())) {
                return true;
            }
        }
        return false;
    }

    //Purpose is to retrieve forbidden use case with its reason
    public @Nullable ForbiddenUseCase getForbiddenUseCase(ForbiddenUseCaseEnum pUseCase) {
        // Looks up the entry under the exact enum name. The result is null when the argument or
        // map is null, the key is absent, or the stored value is null.
        ForbiddenUseCase sResult = null;
        if ((pUseCase != null) && (forbiddenUseCases != null)) {
            sResult = forbiddenUseCases.get(pUseCase.name());
        }
        return sResult;
    }

    //Purpose is to retrieve information if at least one reason of forbidden use cases is available
    public boolean getHasForbiddenReason(final ForbiddenUseCaseReasonEnum pReason) {
        // Scans every entry and stops at the first whose reason equals pReason's name in any
        // letter case, skipping entries with a null key, value or reason. sResult stays false and
        // is returned only when nothing matched.
        boolean sResult = false;
        if ((pReason != null) && (forbiddenUseCases != null)) { //check for reason
            for (Map.Entry<String, ForbiddenUseCase> entry : forbiddenUseCases.entrySet()) {
                final String sUseCase = entry.getKey();
                if (sUseCase != null) {
                    final ForbiddenUseCase sCase = entry.getValue();
                    if (sCase != null) {
                        final String sReason = sCase.getReason();
                        if ((sReason != null) && (sReason.equalsIgnoreCase(pReason.name()))) {
                            return true;
                        }
                    }
                }
            }
        }
        return sResult;
    }

    //Purpose is to retrieve reasons of forbidden use case
    public @Nullable ArrayList<String> getForbiddenReasonsByUseCase(final ForbiddenUseCaseEnum pUseCase) {
        // Returns null only for a null use case; a missing map gives an empty list. Otherwise keys
        // are matched to the enum name ignoring case, so keys that differ only in letter case each
        // add their non-null reason, in the map's iteration order.
        ArrayList<String> sResult = null;


        if (pUseCase == null) {
            return sResult;
        }

        sResult = new ArrayList<>();
        if (forbiddenUseCases == null) {
            return sResult;
        }
        for (Map.Entry<String, ForbiddenUseCase> entry : forbiddenUseCases.entrySet()) {
            final String sUseCase = entry.getKey();
            if ((sUseCase != null) && (sUseCase.equalsIgnoreCase(pUseCase.name()))) {
                final ForbiddenUseCase sCase = entry.getValue();
                if ((sCase !=null) && (sCase.getReason() != null)) {
                    sResult.add(sCase.getReason());
                }
            }
        }
        return sResult;
    }

    //Purpose is to retrieve if connection details are enabled
    public boolean getConnectionDetailsEnabled() {
        // False when the settings object is absent; otherwise the result is whatever that object
        // reports as enabled.
        return connectionDetailsSettings != null && connectionDetailsSettings.isEnabled();
    }

    //Purpose is to indicate if dunning strategie has dedicated state
    public boolean hasState_IS_or_FR() {
        // The match is case-sensitive: only the exact strings IS and FR qualify, so "is" or a
        // value with padding returns false.
        return dunningStrategie != null && (dunningStrategie.equals("IS") || dunningStrategie.equals("FR"));
    }

    @NonNull
    public String getAccountNo() {
        // Gives an empty string instead of null when the account number is missing.
        return accountNo != null ? accountNo : "";
    }
}
