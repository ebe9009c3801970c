/*
 * Holds an address of four parts read by Gson: city, zip, street and house number. Each getter
 * returns the stored text only when StringUtils.isNotEmpty accepts it and an empty string
 * otherwise, so results are never null.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Class for HomeZoneAddress.
 */

@SuppressWarnings("DanglingJavadoc")
public class HomeZoneAddress extends BaseDataModel {

    // ===========================================================
    // Fields
    // ===========================================================

    /** The city */
    @SerializedName("city")
    private String city;

    /** The zip */
    @SerializedName("zip")
    private String zip;

    /** The street */
    @SerializedName("street")
    private String street;

    /** The houseNumber */
    @SerializedName("houseNumber")
    private String houseNumber;

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public String getCity() {
        // For example, a city left null by the JSON yields "", the same as a value that isNotEmpty
        // rejects.
        return StringUtils.isNotEmpty(city) ? city : "";
    }

    /**
     * Kept as text, so a zip such as "01067" keeps its leading zero when the JSON sends it as a
     * string.
     */
    @NonNull
    public String getZip() {
        return StringUtils.isNotEmpty(zip) ? zip : "";
    }

    @NonNull
    public String getStreet() {
        return StringUtils.isNotEmpty(street) ? street : "";
    }

    @NonNull
    public String getHouseNumber() {
        return StringUtils.isNotEmpty(houseNumber) ? houseNumber : "";
    }
}
