package quadalia.myo2.app2sms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quadalia.myo2.common.GsonFactory;

/**
 * The SMS to validate: its recipients and its text, sent as JSON in the form of SMSSendingData.
 */
public class AppSmsDataOutbound {
    private final List<String> recipients = new ArrayList<>();
    private String message;

    public void addRecipients(String[] pRecipients) {
        recipients.addAll(Arrays.asList(pRecipients));
    }

    public void applyMessage(String pMessage) {
        message = pMessage;
    }

    public String asJson() {
        return GsonFactory.getGson().toJson(this);
    }
}
