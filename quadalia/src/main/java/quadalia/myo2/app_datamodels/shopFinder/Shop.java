/*
 * Holds one shop record from the shop finder JSON: its name and id, plus nested contact, opening,
 * location and skills objects that Gson builds from the matching keys. Each getter returns the
 * field as stored, so any part missing from the response comes back null and must be checked.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for handling shopping data.
 * <p/>
 */
public class Shop extends BaseDataModel {

	@SerializedName("name")
	private String name;
	/**
	 * Kept as a string, so ids are compared as text, not as numbers.
	 */
	@SerializedName("shopId")
	private String shopId;
	@SerializedName("contact")
	private ShopContact   contact;
	/**
	 * Entry point to the open flag and the per-day times through OpeningInfo.getOpeningTimes.
	 */
	@SerializedName("openingInfo")
	private OpeningInfo   openingInfo;
	@SerializedName("location")
	private ShopLocation  location;
	@SerializedName("skills")
	private ShopSkills    skills;

	public Shop() {
	}

	@Nullable
    public String getName() {
		return name;
	}

	@Nullable
	public String getShopId(){
		return shopId;
	}

	@Nullable
    public ShopContact getContact() {
		return contact;
	}

	@Nullable
    public OpeningInfo getOpeningInfo() {
		return openingInfo;
	}

    @Nullable
	public ShopLocation getLocation() {
		return location;
	}

	@Nullable
    public ShopSkills getSkills() {
		return skills;
	}

}
