/*
 * Holds the mailbox password read from JSON or set by the app; the getter returns null when none
 * is present and applies no default.
 */
package quadalia.myo2.app_datamodels.contract.callSettings;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class MailboxSettingsModel extends BaseDataModel{

   @Nullable
    public String  getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

   @SerializedName("password")
	private String password;
}
