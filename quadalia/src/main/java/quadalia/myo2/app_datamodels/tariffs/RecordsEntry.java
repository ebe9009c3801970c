/*
 * Deserialized record of a tariff section, holding a display name, billing cycle, duration, price
 * and end date, and formatting the price for display.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.CycleInfo;
import quadalia.myo2.app_datamodels.common.Duration;
import quadalia.myo2.app_datamodels.common.PriceForPeriod;
import quadalia.myo2.utils.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.Date;

public class RecordsEntry extends BaseDataModel {

	@SerializedName("frontendName")
	private String frontendName;
	@SerializedName("cycleInfo")
	private CycleInfo cycleInfo;
	@SerializedName("duration")
	private Duration duration;
	@SerializedName("frontendDurationName")
	private String frontendDurationName;
	@SerializedName("price")
	private PriceForPeriod price;
	@SerializedName("endedAt")
	private Date endedAt;

	public boolean isDiscountInfo() {
		// A record counts as discount info only when cycleInfo, duration, endedAt and
		// frontendDurationName are all null; name and price are not checked.
		return cycleInfo == null && duration == null && endedAt == null && frontendDurationName == null;
	}

	@NonNull
	public String getFrontendName() {
		return StringUtils.isNotEmpty(frontendName) ? frontendName : "";
	}

	@NonNull
	public String getPriceForDisplay() {
		String lPrice = "";
		if (price != null) {
			// Formats the amount with exactly two decimals using the default locale's separator,
			// so 9.5 becomes 9.50, or 9,50 in a comma locale.
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			lPrice = decimalFormat.format(price.getAmount());
			// For EUR the euro sign follows after two spaces, giving 9.50  €; any other currency
			// appends one space and its code, as in 9.50 USD. Without a price the result is empty.
			if (price.getCurrency().equals("EUR")) {
				lPrice += "  \u20ac";
			} else {
				lPrice += " " + price.getCurrency();
			}
		}
		return lPrice;
	}

	public boolean hasDuration() {
		return duration != null;
	}

	@Nullable
	public Duration getDuration() {
		return duration;
	}

	@NonNull
	public String getFrontendDurationName() {
		return frontendDurationName != null ? frontendDurationName : "";
	}

	@Nullable
	public Date getEndedAt() {
		return endedAt;
	}
}
