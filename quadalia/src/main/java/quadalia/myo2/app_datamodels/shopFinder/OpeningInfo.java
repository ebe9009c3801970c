/*
 * Holds a shop's opening state as Gson fills it from JSON: whether it is open now, a short opening
 * text and the per-day OpeningTimes, with no logic of its own.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class OpeningInfo extends BaseDataModel {

	/**
	 * Primitive, so a response without this key reads as false rather than null.
	 */
	@SerializedName("currentlyOpen")
	private boolean currentlyOpen;
	@SerializedName("openingShortInfo")
	private String  openingShortInfo;
	/**
	 * Null when the key is absent, so callers must check the result of getOpeningTimes before
	 * calling getDay on it.
	 */
	@SerializedName("openingTimes")
	private OpeningTimes openingTimes;



	public OpeningInfo() {
	}

	@Nullable
	public OpeningTimes getOpeningTimes(){
		return openingTimes;
	}

	public boolean isCurrentlyOpen() {
		return currentlyOpen;
	}

	@Nullable
	public String getOpeningShortInfo() {
		return openingShortInfo;
	}
}
