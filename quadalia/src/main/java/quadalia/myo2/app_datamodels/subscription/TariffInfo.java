/*
 * Gson-populated tariff properties carried by a subscription: its identifier, frontend name and
 * conditions, with each getter substituting an empty value when the field is missing.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Condition;
import quadalia.myo2.app_datamodels.common.TariffIdentifier;

import com.google.gson.annotations.SerializedName;

/**
* The TariffInfo CoreModel describes some tariff specific properties used by Frontend together
* with the tariff core model.
*/
public class TariffInfo extends BaseDataModel {

	@SerializedName("tariffIdentifier")
	private TariffIdentifier tariffIdentifier;
	@SerializedName("tariffFrontendName")
	private String tariffFrontendName;
	@SerializedName("productReleaseType")
	private String productReleaseType;
	@SerializedName("conditions")
	private Condition conditions;

	@NonNull
	public TariffIdentifier getTariffIdentifier() {
		// Builds a new empty TariffIdentifier on every call when none was sent, so changes made to
		// the returned object are not kept.
		return tariffIdentifier != null ? tariffIdentifier : new TariffIdentifier();
	}

	@NonNull
	public String getTariffFrontendName() {
		return tariffFrontendName != null ? tariffFrontendName : "";
	}

	@NonNull
	public Condition getConditions() {
		// Falls back to the shared Condition.EMPTY instance.
		return conditions != null ? conditions : Condition.EMPTY;
	}
}
