package quadalia.myo2.app_datamodels.customer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * App Data Model for the Contact Address response
 */
public class ContactAddress extends BaseDataModel {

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

    @SerializedName("addressId")
    private String addressId;

    @SerializedName("country")
    private String country;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Returns whether Contact address is available or not
     * @return
     */
    public boolean isContactAddressAvailable() {
        // Availability depends only on a non-empty addressId. CustomerData.hasContactAddress, and
        // through it hasAdditionalContactAddressInfo, return false without it, even when other
        // fields are filled.
        return StringUtils.isNotEmpty(addressId);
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
        // "5" gives "Main St 5"; house number alone gives "5".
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

        // Zip "12345" with city "Springfield" gives "12345 Springfield"; zip alone gives "12345";
        // neither gives "".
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
    public void updateWith(ContactAddress updatedData) {

        // A null argument changes nothing. A null field keeps the current value, so fields cannot
        // be cleared to null, but an empty string overwrites.
        if (updatedData != null) {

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

            // addressId and the country fields are not merged, so availability stays as it was
            // before the update.
            if (updatedData.additionalInfo != null) {

                this.additionalInfo = updatedData.additionalInfo;
            }
        }
    }
}
