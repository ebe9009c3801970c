// Stand-in for Google Analytics (not served by the registry): see GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mFields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        // Field keys here drop the & prefix the real tracker uses, such as &tid.
        mFields.put("tid", trackingId);
    }

    public void setAnonymizeIp(boolean anonymize) {
        mFields.put("aip", anonymize ? "1" : "0");
    }

    public void setAppVersion(String version) {
        mFields.put("av", version);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mFields);
        hit.putAll(params);
        mAnalytics.hits.add(hit);
    }
}
