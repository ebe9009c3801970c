/*
 * Holds a phone number as separate country code, ndc and subscriber number strings and renders it
 * in several display formats. Each formatter that leaves out the country code goes through
 * hasNumber, so a number missing its ndc or subscriber part renders as an empty string.
 * getFullNumber instead appends whichever parts are present. updateWith merges a partial update
 * into an existing instance.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

//--------------------------------------------------------------------------------------------------
// Class PhoneNumber
//--------------------------------------------------------------------------------------------------
public class PhoneNumber extends BaseDataModel {

    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("nullValue")
    private Boolean nullValue;
    @SerializedName("type")
    private PhoneNumberType type;
    @SerializedName("ndc")
    private String ndc;
    @SerializedName("subscriberNumber")
    private String subscriberNumber;

    public PhoneNumber() {
    }

    public PhoneNumber(String ndc, String subscriberNumber) {
        this.ndc = ndc;
        this.subscriberNumber = subscriberNumber;
    }

    @NonNull
    public String getSubscriberNumber() {
        return StringUtils.isNotEmpty(subscriberNumber) ? subscriberNumber : "";
    }

    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }

    /**
     * Tells null apart from empty, a difference that getNdc hides by returning "" for both.
     */
    public boolean isNdcNull() {
        return ndc == null;
    }

    @NonNull
    public String getNdc() {
        return StringUtils.isNotEmpty(ndc) ? ndc : "";
    }

    public void setNdc(String ndc) {
        this.ndc = ndc;
    }

    /**
     * Both parts must be non-empty; the country code is not required.
     */
    public boolean hasNumber() {
        return StringUtils.isNotEmpty(ndc) && StringUtils.isNotEmpty(subscriberNumber);
    }

    @NonNull
    public String getCountryCode() {
        return StringUtils.isNotEmpty(countryCode) ? countryCode : "";
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @NonNull
    public String getNumberWithoutCountryCodeAndSlash() {
        return hasNumber() ? getNdc() + "/" + getSubscriberNumber() : "";
    }

    @NonNull
    public String getNumberWithoutCountryCodeButSpace() {
        return hasNumber() ? getNdc() + " " + getSubscriberNumber() : "";
    }

    @NonNull
    public String getNumberWithoutCountryCodeAndHyphen() {
        return hasNumber() ? getNdc() + "-" + getSubscriberNumber() : "";
    }

    @NonNull
    public String getNumberWithoutCountryCode() {
        return hasNumber() ? getNdc() + getSubscriberNumber() : "";
    }

    @NonNull
    public String getNumberWithoutCountryCodeAndLeadingZero() {
        // Removes only one leading zero: ndc "0123" and subscriber "4567" join to "01234567",
        // which becomes "1234567".
        if (hasNumber()) {
            String numberWithoutCountryCode = getNumberWithoutCountryCode();
            if (numberWithoutCountryCode.startsWith("0")) {
                numberWithoutCountryCode = numberWithoutCountryCode.substring(1);
            }
            return numberWithoutCountryCode;
        }
        return "";
    }

    @NonNull
    public String getFullNumber() {
        StringBuilder sb = new StringBuilder();
        // Only null is skipped here, so an empty country code still puts "+ " at the start.
        if (countryCode != null) {
            sb.append("+");
            sb.append(countryCode);
            sb.append(" ");
        }
        if (ndc != null && !ndc.isEmpty()) {
            // Drops the first character of the ndc whatever it is: country code "49", ndc "0123"
            // and subscriber "4567" give "+49 123 4567".
            sb.append(ndc.substring(1));
            sb.append(" ");
        }
        if (subscriberNumber != null) {
            sb.append(subscriberNumber);
        }
        return sb.toString();
    }

    /**
     * Copies only the ndc and subscriber number, and only where the update holds a non-null value;
     * country code, type and the null flag stay unchanged, and a null update is ignored.
     */
    public void updateWith(PhoneNumber updatedData) {
        if (updatedData != null) {
            if (updatedData.ndc != null) {
                ndc = updatedData.ndc;
            }
            if (updatedData.subscriberNumber != null) {
                subscriberNumber = updatedData.subscriberNumber;
            }
        }
    }

    public void setNullValue(boolean nV) { this.nullValue = nV; }
    @NonNull
    public PhoneNumberType getPhoneNumberType() {
        return type != null ? type : PhoneNumberType.UNKNOWN;
    }
    public boolean isPhoneNumberTypePremiumOrTollFree()
    {
        // A missing type reads as UNKNOWN and so gives false.
        return getPhoneNumberType() == PhoneNumberType.PREMIUM || getPhoneNumberType() == PhoneNumberType.TOLL_FREE;
    }
}
