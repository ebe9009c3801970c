/*
 * Wraps one VoIP number from JSON. Its getter substitutes a fresh empty PhoneNumber when the field
 * is absent, which lets SubTypeModel format the first entry without a null check.
 */
package quadalia.myo2.app_datamodels.common;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class VoipDetailsEntry extends BaseDataModel {
	@NonNull
	public PhoneNumber getVoipPhoneNumber() {
		return voipPhoneNumber != null ? voipPhoneNumber : new PhoneNumber();
	}

	@SerializedName("voipPhoneNumber")
	private PhoneNumber voipPhoneNumber;

	@SerializedName("directoryEntry")
	private DirectoryEntry directoryEntry;
}
