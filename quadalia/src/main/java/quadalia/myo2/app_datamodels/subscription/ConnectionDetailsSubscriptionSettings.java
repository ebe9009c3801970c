/*
 * Reads a phone number mask mode from subscription settings JSON and gives callers a mode even
 * when none was sent.
 */
package quadalia.myo2.app_datamodels.subscription;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class ConnectionDetailsSubscriptionSettings extends BaseDataModel {

	@SerializedName("maskMode")
    private PhoneNumberMaskMode maskMode;
    @SerializedName("errorStatus")
    private int errorStatus;

    public ConnectionDetailsSubscriptionSettings() {
    }

    @Nullable
    public PhoneNumberMaskMode getMaskMode() {
        // A missing maskMode falls back to CLEAR, so this getter does not return null.
        return maskMode != null ? maskMode : PhoneNumberMaskMode.CLEAR;
    }
}
