/*
 * Groups a shop's contact data: a ContactAddress, phone and fax as PhoneNumber objects and the
 * facebookLink string, each set by Gson from its JSON key and returned as stored.
 */
package quadalia.myo2.app_datamodels.shopFinder;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PhoneNumber;
import quadalia.myo2.app_datamodels.customer.ContactAddress;

import com.google.gson.annotations.SerializedName;

public class ShopContact extends BaseDataModel {

	/**
	 * Typed as ContactAddress from the customer models rather than ShopAddress, so address fields
	 * come in that class's shape.
	 */
	@SerializedName("address")
	private ContactAddress address;
	@SerializedName("phone")
	private PhoneNumber phone;
	@SerializedName("fax")
	private PhoneNumber fax;
	@SerializedName("facebookLink")
	private String facebookLink;

	public ShopContact() {
	}

	@Nullable
	public ContactAddress getAddress() {
		return address;
	}

	@Nullable
	public PhoneNumber getPhone() {
		return phone;
	}

	@Nullable
	public PhoneNumber getFax() {
		return fax;
	}

	@Nullable
	public String getFacebookLink() {
		return facebookLink;
	}
}
