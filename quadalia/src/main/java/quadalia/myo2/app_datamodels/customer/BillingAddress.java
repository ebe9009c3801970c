package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * App Data Model for the BillingAddress response
 */
public class BillingAddress extends BaseDataModel {

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("academicTitle")
    private String academicTitle;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("street")
    private String street;

    @SerializedName("houseNumber")
    private String houseNumber;

    @SerializedName("pobox")
    private String pobox;

    @SerializedName("additionalInfo")
    private String additionalInfo;

    @SerializedName("zip")
    private String zip;

    @SerializedName("city")
    private String city;

    @SerializedName("remark")
    private String remark;

    @SerializedName("addressId")
    private String addressId;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Returns whether billing address is available or not
     * @return
     */
    public boolean isBillingAddressAvailable() {
        // Availability depends only on a non-empty addressId. An address with street and city but
        // no id counts as unavailable, and then CustomerData's billing getters return "".
        return StringUtils.isNotEmpty(addressId);
    }

    /**
     * Returns the company name
     * @return
     */
    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the first name
     * @return
     */
    @Nullable
    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the last name
     * @return
     */
    @Nullable
    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the full name of the customer (first name + last name)
     * @return (never <CODE>null</CODE>)
     */
    @NonNull
    public String getName() {
        // Only null is checked, so empty parts are still joined: first "Anna" with last "" gives
        // "Anna ". If either part is null the result is "", even when the other part is set.
        return ((this.firstName != null) && (this.lastName != null)) ? (this.firstName + " " + this.lastName) : "";
    }

    /**
     * Returns the street
     * @return
     */
    @Nullable
    public String getStreet() {
        return street;
    }

    /**
     * Returns the house number
     * @return
     */
    @Nullable
    public String getHouseNumber() {
        return houseNumber;
    }

    /**
     * Returns the post office box
     * @return
     */
    @Nullable
    public String getPoBox() {
        return pobox;
    }

    /**
     * Returns eventually available additional info
     * @return
     */
    @Nullable
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Returns the ZIP code
     * @return
     */
    @Nullable
    public String getZip() {
        return zip;
    }

    /**
     * Returns the city
     * @return
     */
    @Nullable
    public String getCity() {
        return city;
    }

    /**
     * Returns the address Id
     * @return
     */
    @Nullable
    public String getAddressId() {
        return addressId;
    }

    /*
     * Helper methods for address display
     */

    /**
     * Returns the address line consisting of street and house number (eventually combined)
     * @return
     */
    @NonNull
    public String getStreetWithHouseNumber() {

        // Empty parts are skipped so no stray space appears. Street "Main St" with house number
        // "5" gives "Main St 5"; street alone gives "Main St".
        if (StringUtils.isNotEmpty(street) && (StringUtils.isNotEmpty(houseNumber))) {

            return street + " " + houseNumber;

        } else if (StringUtils.isNotEmpty(street)) {

            return street;

        } else if (StringUtils.isNotEmpty(houseNumber)) {

            return houseNumber;
        }

        return "";
    }

    /**
     * Returns the address line consisting of ZIP and city (eventually combined)
     * @return
     */
    @NonNull
    public String getZipWithCity() {

        // Same rule as the street line. Zip "12345" with city "Springfield" gives "12345
        // Springfield"; city alone gives "Springfield"; neither gives "".
        if (StringUtils.isNotEmpty(zip) && (StringUtils.isNotEmpty(city))) {

            return zip + " " + city;

        } else if (StringUtils.isNotEmpty(zip)) {

            return zip;

        } else if (StringUtils.isNotEmpty(city)) {

            return city;
        }

        return "";
    }

    /**
     * Update this address with the non-null data of the passed address
     * @param updatedData
     */
    public void updateWith(BillingAddress updatedData) {

        // A null argument leaves this address unchanged. A null field keeps the current value, so
        // a field can never be cleared to null, but an empty string does overwrite.
        if (updatedData != null) {

            if (updatedData.companyName != null) {

                this.companyName = updatedData.companyName;
            }
            if (updatedData.street != null) {

                this.street = updatedData.street;
            }
            if (updatedData.houseNumber != null) {

                this.houseNumber = updatedData.houseNumber;
            }
            if (updatedData.pobox != null) {

                this.pobox = updatedData.pobox;
            }
            if (updatedData.zip != null) {

                this.zip = updatedData.zip;
            }
            if (updatedData.city != null) {

                this.city = updatedData.city;
            }

            // Only company name, street, house number, PO box, zip, city and additional info are
            // merged. Names, salutation, title, remark, addressId and country fields keep this
            // instance's values.
            if (updatedData.additionalInfo != null) {

                this.additionalInfo = updatedData.additionalInfo;
            }
        }
    }
}
