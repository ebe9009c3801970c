package com.elrefen.messenger.core.ioc;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The device's push services, which don't run under Robolectric: Play services are there, and
 * Firebase Messaging gives the app the device's current push token ({@link #token}, which a test
 * changes before it tells the app's push service of a new one).
 */
public final class DevicePushServices {
    public static volatile String token = "fcm-1";

    private DevicePushServices() {
    }

    @Implements(GoogleApiAvailabilityLight.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        @Implementation
        protected static FirebaseMessaging getInstance() {
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult(token);
        }

        @Implementation
        protected Task<Void> deleteToken() {
            return Tasks.forResult(null);
        }
    }
}
