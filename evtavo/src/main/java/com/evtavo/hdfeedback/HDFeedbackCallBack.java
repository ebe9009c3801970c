package com.evtavo.hdfeedback;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/** What HDFeedback tells its host about uploads, registrations and the feedback history. */
public interface HDFeedbackCallBack {
    void startedUploadingFeedback();

    void finishedUploadingFeedback();

    void finishedRegisteringIDisagreeOrKMP(boolean result, String message);

    void feedbackHistoryUpdate(JSONArray history);

    void feedbackDetailsUpdate(JSONObject details);
}
