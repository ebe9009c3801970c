/*
 * SIM card entry of the multicard section, deserialized by Gson, with a masked ICCID, a label and
 * a price for display.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

public class SimCardsEntry extends BaseDataModel {

	@SerializedName("iccid")
	private String iccid;
	@SerializedName("multicard")
	private Boolean multicard;
	@SerializedName("lteCompatible")
	private Boolean lteCompatible;
	@SerializedName("price")
	private PriceForPeriod price;
	@SerializedName("label")
	private String label;

	@NonNull
	public String getIccidForDisplay() {
		// Replaces the last four characters with asterisks, so a 20-digit ICCID shows its first 16
		// digits followed by ****; a null or empty ICCID gives an empty string.
		return StringUtils.isNotEmpty(iccid) ? iccid.substring(0, iccid.length() - 4) + "****" : "";
	}

	@Nullable
	public PriceForPeriod getPriceWithUnit() {
		return price;
	}

	@NonNull
	public String getPriceForDisplay() {
		// Delegates formatting to PriceForPeriod and is empty when no price was sent.
		return price != null ? price.getPriceForDisplay() : "";
	}

	@NonNull
	public String getLabel() {
		return StringUtils.isNotEmpty(label) ? label : "";
	}
}
