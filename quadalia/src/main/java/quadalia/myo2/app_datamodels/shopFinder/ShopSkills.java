/*
 * Holds a shop's capability data as read by Gson: guru, business and premium flags, a parking
 * count, a languages array and a guruAgreementTool flag. Getters return the stored values with no
 * defaults or checks.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class ShopSkills extends BaseDataModel {

	@SerializedName("guru")
    private boolean guru;
	@SerializedName("business")
    private boolean business;
	@SerializedName("premium")
    private boolean premium;
	/**
	 * Primitive int, so an absent key reads as 0, the same as a shop that reports no parking.
	 */
	@SerializedName("parkingQuantity")
    private int parkingQuantity;
	/**
	 * Null when absent rather than an empty array; getLanguages returns this array itself, so a
	 * caller changing its elements changes this object.
	 */
	@SerializedName("languages")
    private String[] languages;
	@SerializedName("guruAgreementTool")
    private boolean guruAgreementTool;

    public ShopSkills() {
    }


    @Nullable
    public String[] getLanguages() {
        return languages;
    }


    public boolean isGuru() {
        return guru;
    }

    public boolean isBusiness() {
        return business;
    }

    public boolean isPremium() {
        return premium;
    }

    public int getParkingQuantity() {
        return parkingQuantity;
    }
}
