/*
 * Holds a shop's postal address as city, street, zip and house number strings, filled by Gson and
 * returned unchanged.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for shop address.
 * <p/>
 */
public class ShopAddress extends BaseDataModel {

	@SerializedName("city")
	private String city;
	@SerializedName("street")
	private String street;
	/**
	 * Zip and house number are strings, so leading zeros and any non-digit parts are kept as sent.
	 */
	@SerializedName("zip")
	private String zip;
	@SerializedName("houseNumber")
	private String houseNumber;

	public ShopAddress() {
	}

	@Nullable
	public String getCity() {
		return city;
	}

	@Nullable
    public String getStreet() {
		return street;
	}

	@Nullable
    public String getZip() {
		return zip;
	}

	@Nullable
    public String getHouseNumber() {
		return houseNumber;
	}
}
