/*
 * Groups the four call forwarding conditions of a line, each held as its own settings object from
 * JSON. The getters never return null but hand out a new default object when a condition is
 * absent. That object is not stored, so changes to it are lost unless it is passed back through
 * the matching setter. The is...Active checks read the raw fields instead, so an absent condition
 * counts as inactive without creating a default.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

import android.support.annotation.NonNull;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class CallForwardingSettingsModel extends BaseDataModel {
	@NonNull
    public CallForwardingTypeIfNotAnsweredSettingsModel getIfNotAnswered() {
        // The if-not-answered condition uses its own type because it also carries wait period
        // data.
        return ifNotAnswered == null ?  new CallForwardingTypeIfNotAnsweredSettingsModel() : ifNotAnswered ;
    }

    public boolean isIfNotAnsweredActive(){
        return  (ifNotAnswered != null && ifNotAnswered.isActive());
    }

    public void setIfNotAnswered(CallForwardingTypeIfNotAnsweredSettingsModel ifNotAnswered) {
        this.ifNotAnswered = ifNotAnswered;
    }

	@NonNull
	public CallForwardingTypeSettingsModel getAlways() {
		return always == null ? new CallForwardingTypeSettingsModel() : always;
	}

	public boolean isAlwaysActive() {
		return (always != null && always.isActive());
	}

	public void setAlways(CallForwardingTypeSettingsModel always) {
		this.always = always;
	}

	@NonNull
	public CallForwardingTypeSettingsModel getIfBusy() {
		return ifBusy == null ? new CallForwardingTypeSettingsModel() : ifBusy;
	}

	public boolean isIfBusyActive() {
		return (ifBusy != null && ifBusy.isActive());
	}

	public void setIfBusy(CallForwardingTypeSettingsModel ifBusy) {
		this.ifBusy = ifBusy;
	}

	@NonNull
	public CallForwardingTypeSettingsModel getIfUnreachable() {
		return ifUnreachable == null ? new CallForwardingTypeSettingsModel() : ifUnreachable;
	}

	public boolean isIfUnreachableActive() {
		return (ifUnreachable != null && ifUnreachable.isActive());
	}

	public void setIfUnreachable(CallForwardingTypeSettingsModel ifUnreachable) {
		this.ifUnreachable = ifUnreachable;
	}

    @SerializedName("ifNotAnswered")
    private CallForwardingTypeIfNotAnsweredSettingsModel ifNotAnswered;

	@SerializedName("always")
	private CallForwardingTypeSettingsModel always;

	@SerializedName("ifBusy")
	private CallForwardingTypeSettingsModel ifBusy;

	@SerializedName("ifUnreachable")
	private CallForwardingTypeSettingsModel ifUnreachable;

}
