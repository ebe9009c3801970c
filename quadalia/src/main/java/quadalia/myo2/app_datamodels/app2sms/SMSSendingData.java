/*
 * Read-only result of an SMS send, filled by Gson from JSON, with sender, recipients, text,
 * remaining free SMS, failed and invalid recipients, and counts. With no setters, values come only
 * from deserialization. Absent array fields stay null and absent int fields stay 0.
 */
package quadalia.myo2.app_datamodels.app2sms;

import android.support.annotation.Nullable;

import quadalia.myo2.app_datamodels._base.BaseDataModel;

import com.google.gson.annotations.SerializedName;

public class SMSSendingData extends BaseDataModel {

    //region Properties

    @SerializedName("sender")
    private String sender;

    @SerializedName("recipients")
    private String[] recipients;

    @SerializedName("message")
    private String message;

    /**
     * Reads 0 both when none remain and when the field is absent from the response.
     */
    @SerializedName("freeSMSRemain")
    private int freeSMSRemain;

    @SerializedName("recipientsDeliveryFailed")
    private String[] recipientsDeliveryFailed;

    @SerializedName("messageCount")
    private int messageCount;

    @SerializedName("recipientCount")
    private int recipientCount;

    @SerializedName("invalidRecipientEntries")
    private String[] invalidRecipientEntries;

    @SerializedName("totalCount")
    private int totalCount;

    //endregion

    //region Getters / Setters

    @Nullable
    public String getSender() {
        return sender;
    }

    @Nullable
    public String[] getRecipients() {
        // The array itself is returned, so changes the caller makes to it also change this model.
        return recipients;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public int getFreeSMSRemain() {
        return freeSMSRemain;
    }

    @Nullable
    public String[] getRecipientsDeliveryFailed() {
        return recipientsDeliveryFailed;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getRecipientCount() {
        return recipientCount;
    }

    @Nullable
    public String[] getInvalidRecipientEntries() {
        return invalidRecipientEntries;
    }

    public int getTotalCount() {
        return totalCount;
    }

    //endregion
}
