/*
 * Holds one opening interval as raw from and to strings; nothing here parses or checks them, so
 * format and order are whatever the JSON carries.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class ShopTimeSlot extends BaseDataModel {

	@SerializedName("from")
	private String from;
	@SerializedName("to")
	private String to;

	public ShopTimeSlot() {
	}


	@Nullable
	public String getFrom() {
		return from;
	}

	@Nullable
	public String getTo() {
		return to;
	}


}
