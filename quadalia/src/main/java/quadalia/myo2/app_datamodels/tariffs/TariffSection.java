/*
 * Gson model of a tariff section with a price and detail lines for display.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Price;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TariffSection extends BaseDataModel {

	@SerializedName("sectionType")
	private String sectionType;
	@SerializedName("frontendName")
	private String frontendName;
	@SerializedName("price")
	private Price price;
	@SerializedName("billPeriodInfo")
	private String billPeriodInfo;
	@SerializedName("details")
	private List<String> details;

	@Nullable
	public Price getPrice() {
		// May be null when no price was sent, unlike getDetails.
		return price;
	}

	@NonNull
	public List<String> getDetails() {
		// A missing details list becomes an immutable empty list.
		return details != null ? details : Collections.<String>emptyList();
	}
}
