/*
 * Top-level call settings container holding mailbox and forwarding settings from JSON, each
 * nullable and replaceable through setters, plus an error status. Unlike
 * CallForwardingSettingsModel, these getters return null when a part is absent, so callers must
 * check before use.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;
import quadalia.myo2.common.SerializationIgnore;

import com.google.gson.annotations.SerializedName;

public class CallSettingsModel extends BaseDataModel {

    @Nullable
    public MailboxSettingsModel getMailboxSettingsModel() {
        return mailboxSettings;
    }

    public void setMailboxSettingsModel(MailboxSettingsModel mailboxSettingsModel) {
        this.mailboxSettings = mailboxSettingsModel;
    }

    @Nullable
    public CallForwardingSettingsModel getCallForwardingSettingsModel() {
        return forwardingSettings;
    }

    public void setCallForwardingSettingsModel(CallForwardingSettingsModel callForwardingSettingsModel) {
        this.forwardingSettings = callForwardingSettingsModel;
    }

    public int getErrorStatus() {
        // An absent error status reads as 0, so 0 cannot be told apart from a missing value.
        return this.errorStatus != null ? this.errorStatus : 0;
    }

	@SerializedName("mailboxSettings")
	private MailboxSettingsModel mailboxSettings;

	@SerializedName("forwardingSettings")
	private CallForwardingSettingsModel forwardingSettings;

	@SerializedName("errorStatus")
	@SerializationIgnore
	private Integer errorStatus;
}
