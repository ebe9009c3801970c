/*
 * Holds an account's bank details: IBAN, BIC, bank name, account and routing numbers, direct-debit
 * status, SEPA mandate data and the account holder. getBankState turns the free-text direct-debit
 * status into a BankAccountStates value. updateWith merges edited bank fields from another
 * instance into this one.
 */
package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.recharge.BankAccountStates;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class BankData extends BaseDataModel {
    @SerializedName("iban")
    private String iban;
    @SerializedName("bic")
    private String bic;
    @SerializedName("billingEmail")
    private String billingEmail;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankAccountNumber")
    private String bankAccountNumber;
    @SerializedName("bankRoutingNumber")
    private String bankRoutingNumber;
    @SerializedName("directDebitStatus")
    private String directDebitStatus;
    @SerializedName("sepaMandateId")
    private String sepaMandateId;
    @SerializedName("sepaCreditorId")
    private String sepaCreditorId;
    @SerializedName("accountHolderName")
    private String accountHolderName;
    @SerializedName("accountHolder")
    private AccountHolder accountHolder;

    @Nullable
    public String getAccountHolderName() {
        return accountHolderName;
    }

    @Nullable
    public String getBillingEmail() {
        return billingEmail;
    }

    @Nullable
    public String getIban() {
        return iban;
    }

    @Nullable
    public String getBankName() {
        return bankName;
    }

    @Nullable
    public String getBic() {
        return bic;
    }

    @Nullable
    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    @Nullable
    public String getBankRoutingNumber() {
        return bankRoutingNumber;
    }

    /**
     * Depends only on the IBAN; no other bank field affects the result.
     */
    public boolean isBankDataAvailable() {
        return StringUtils.isNotEmpty(this.iban);
    }

    /**
     * Copies only the IBAN, BIC, bank account number, routing number and bank name, and each only
     * where the update holds a non-null value. Billing email, direct-debit status, SEPA data and
     * holder fields keep their current values, and a null update changes nothing.
     */
    public void updateWith(BankData updatedData) {
        if (updatedData != null) {

            if (updatedData.iban != null) {
                this.iban = updatedData.iban;
            }
            if (updatedData.bic != null) {
                this.bic = updatedData.bic;
            }
            if (updatedData.bankAccountNumber != null) {
                this.bankAccountNumber = updatedData.bankAccountNumber;
            }
            if (updatedData.bankRoutingNumber != null) {
                this.bankRoutingNumber = updatedData.bankRoutingNumber;
            }
            if (updatedData.bankName != null) {
                this.bankName = updatedData.bankName;
            }
        }
    }

    /**
     * Gives an empty string for a missing status, while getBankState maps the same missing status
     * to NoAccount.
     */
    @NonNull
    public String getDirectDebitStatus() {
        return (directDebitStatus != null) ? directDebitStatus : "";
    }

    /**
     * Compares the status ignoring case. Null or UNREGISTERED gives NoAccount, IN_PROGRESS gives
     * InVerification, FAILED gives Failed, REGISTERED gives Valid, and any other text gives
     * Unknown; for example, in_progress yields InVerification.
     */
    @NonNull
    public BankAccountStates getBankState() {
        BankAccountStates sResult = BankAccountStates.NoAccount;
        if (directDebitStatus != null) {
            if (directDebitStatus.equalsIgnoreCase("UNREGISTERED")) {
                sResult = BankAccountStates.NoAccount;
            }
            else if (directDebitStatus.equalsIgnoreCase("IN_PROGRESS")) {
                sResult = BankAccountStates.InVerification;
            }
            else if (directDebitStatus.equalsIgnoreCase("FAILED")) {
                sResult = BankAccountStates.Failed;
            }
            else if (directDebitStatus.equalsIgnoreCase("REGISTERED")) {
                sResult = BankAccountStates.Valid;
            }
            else {
                sResult = BankAccountStates.Unknown;
            }
        }

        return sResult;
    }
}
