package com.elrefen.statistics;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Firebase's analytics SDK, which doesn't run under Robolectric, noting whether it collects and the
 * user properties it is given.
 */
public final class FirebaseProject {
    public static volatile Boolean collecting;
    public static final List<String> userProperties = Collections.synchronizedList(new ArrayList<>());

    private FirebaseProject() {
    }

    @Implements(FirebaseAnalytics.class)
    public static class Analytics {
        @Implementation
        protected void setAnalyticsCollectionEnabled(boolean enabled) {
            collecting = enabled;
        }

        @Implementation
        protected void setUserProperty(String name, String value) {
            userProperties.add(name + "=" + value);
        }
    }
}
