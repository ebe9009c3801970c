/*
 * Holds address parts read by Gson from the keys in the SerializedName annotations: city, zip,
 * street, house number, its extension and additional info. Every getter hands back the stored text
 * only when StringUtils.isNotEmpty accepts it and an empty string otherwise, so no getter returns
 * null and callers can join the parts without null checks.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Class for DslAddress.
 */

@SuppressWarnings("DanglingJavadoc")
public class DslAddress extends BaseDataModel {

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

    /** The houseNumberExtension */
    @SerializedName("houseNumberExtension")
    private String houseNumberExtension;

    /** The additionalInfo */
    @SerializedName("additionalInfo")
    private String additionalInfo;

    // ===========================================================
    // Methods
    // ===========================================================

    @NonNull
    public String getCity() {
        // A null city, or any value that isNotEmpty rejects, becomes ""; the same rule holds for
        // each getter below.
        return StringUtils.isNotEmpty(city) ? city : "";
    }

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

    /**
     * The extension is kept apart from the number, so callers must join the two themselves, for
     * example "12" and "a".
     */
    @NonNull
    public String getHouseNumberExtension() {
        return StringUtils.isNotEmpty(houseNumberExtension) ? houseNumberExtension : "";
    }

    @NonNull
    public String getAdditionalInfo() {
        return StringUtils.isNotEmpty(additionalInfo) ? additionalInfo : "";
    }
}
