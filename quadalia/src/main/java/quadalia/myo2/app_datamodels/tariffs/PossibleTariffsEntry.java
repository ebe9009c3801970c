/*
 * One entry of a possible-tariffs list as deserialized by Gson, holding a frontend name, a service
 * item code and conditions.
 */
package quadalia.myo2.app_datamodels.tariffs;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.app_datamodels.common.Condition;

import com.google.gson.annotations.SerializedName;

public class PossibleTariffsEntry extends BaseDataModel {

	@SerializedName("frontendName")
	private String frontendName;

	@SerializedName("serviceItemCode")
	private String serviceItemCode;

	@SerializedName("conditions")
	private Condition conditions;

	/**
	 * Each getter returns an empty string or Condition.EMPTY instead of null, so views can bind
	 * the values directly.
	 */
	@NonNull
	public String getServiceItemCode() {
		return serviceItemCode != null ? serviceItemCode : "";
	}

	@NonNull
	public String getFrontendName() {
		return frontendName != null ? frontendName : "";
	}

	@NonNull
	public Condition getConditions() {
		return conditions != null ? conditions : Condition.EMPTY;
	}

}
