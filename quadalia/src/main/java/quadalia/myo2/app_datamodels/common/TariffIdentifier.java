/*
 * Carries the tariff duration and variation code read from JSON, returning an empty string instead
 * of a null code; duration stays nullable and callers must check it.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class TariffIdentifier extends BaseDataModel {
	@Nullable
	public Duration getDuration() {
		return duration;
	}

	@NonNull
	public String getTariffVariationCode() {
		return tariffVariationCode != null ? tariffVariationCode : "";
	}

	@SerializedName("duration")
	private Duration duration;

	@SerializedName("tariffVariationCode")
	private String tariffVariationCode;
}
