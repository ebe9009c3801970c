package com.elrefen.statistics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's Firebase project, which doesn't run under Robolectric: its installation id, and the
 * analytics SDK noting whether it collects and the user properties it is given.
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

    @Implements(FirebaseInstallations.class)
    public static class Installations {
        @Implementation
        protected static FirebaseInstallations getInstance() {
            return Shadow.newInstanceOf(FirebaseInstallations.class);
        }

        @Implementation
        protected Task<String> getId() {
            return Tasks.forResult("installation-1");
        }
    }
}
