package quadalia.myo2.netspeed.feedback;

import android.view.View;

/**
 * What the feedback steps ask of their host activity (NetspeedFeedbackActivity).
 */
public interface FeedbackFragmentCommunicator {
    void onInstantiateFeedback();

    void onContinueClicked();

    void onLocateMe();

    void onPhoneNumberChanged(String phoneNumber);

    void onAddressChanged(String address);

    void onConfigureAdditionalDependency(View mainLayout);

    void onSendClicked(String comments);
}
