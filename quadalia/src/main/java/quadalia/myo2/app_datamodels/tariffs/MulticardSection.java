/*
 * Gson model for the multicard section of tariff details, exposing its SIM card entries.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class MulticardSection extends BaseDataModel {

	@SerializedName("simCards")
	private List<SimCardsEntry> simCards;
	@SerializedName("sectionType")
	private String sectionType;

	@NonNull
	public List<SimCardsEntry> getSimCards() {
		// A missing list becomes an immutable empty list, so callers can iterate without a null
		// check.
		return simCards != null ? simCards : Collections.<SimCardsEntry>emptyList();
	}

}
