/*
 * Wraps the shops list from the JSON and also lets code build such a list by hand.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Shops extends BaseDataModel {

	@SerializedName("shops")
	private List<Shop> shops;

	public Shops() {
	}

	@Nullable
	public List<Shop> getShops() {
		return shops;
	}

	/**
	 * Creates the list on first use, then appends; repeated calls accumulate, and a null or
	 * duplicate shop is added as given.
	 */
	public void setShop(Shop shop) {

		if (shops == null) {
			shops = new ArrayList<>();
		}
		shops.add(shop);
	}

	/**
	 * False when the list is null or has no elements, so callers can test this before iterating
	 * getShops.
	 */
	public boolean isNotEmpty() {

		return shops != null && !shops.isEmpty();
	}

}
