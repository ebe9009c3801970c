/*
 * Holds the state of the signed-in session: user info, a SharedPreferences store, the last
 * application config and when it was set. clearSessionData wipes the current user, the timestamp
 * and every preference, then tells each registered SessionClearListener. setConfig stores a config
 * and stamps it with the TimeProvider, which getLastAppConfigUpdate then reports.
 */
package com.elrefen.messenger.session;

import android.content.SharedPreferences;

import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.login.network.GetApplicationConfigResponse;
import com.elrefen.messenger.util.TimeProvider;

import java.util.ArrayList;

public class MessengerSession {

    public final ArrayList<SessionClearListener> sessionClearListeners;
    public final UserInfo userInfo;
    public final SharedPreferences preferences;
    public GetApplicationConfigResponse applicationConfig;
    public final TimeProvider timeProvider;
    /**
     * -1 marks "no config stored since start or since the last clear"; setConfig replaces it with
     * a time in milliseconds.
     */
    public long lastAppConfigUpdate = -1;

    public MessengerSession(UserInfo userInfo,
            SharedPreferences preferences, TimeProvider timeProvider) {
        this.userInfo = userInfo;
        this.preferences = preferences;
        this.timeProvider = timeProvider;
        sessionClearListeners = new ArrayList<>();
    }

    /**
     * Runs in a fixed order: reset the current user through the repository, drop the config
     * timestamp, clear all preferences, then notify listeners, so listeners already see the
     * cleared state. editor.apply commits to memory at once and writes to disk in the background.
     */
    public void clearSessionData() {
        Logger.i("MessengerSession", "clearSessionData");
        userInfo.currentUserRepository.reset();
        lastAppConfigUpdate = -1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
        // Listeners run while the list's lock is held, so code that changes the list must lock on
        // the same list, and a listener that changes it during the loop would make the iterator
        // throw.
        synchronized (sessionClearListeners) {
            for (SessionClearListener listener : sessionClearListeners) {
                listener.onSessionClear();
            }
        }
    }

    public void setConfig(final GetApplicationConfigResponse config) {
        this.applicationConfig = config;
        // The timestamp comes from getSystemNanoTimeInMillis, so compare it only with values from
        // that same TimeProvider method.
        lastAppConfigUpdate = timeProvider.getSystemNanoTimeInMillis();
    }

    public GetApplicationConfigResponse getApplicationConfig() {
        return applicationConfig;
    }

    public long getLastAppConfigUpdate() {
        return lastAppConfigUpdate;
    }

    @Deprecated
    public static void setInstance(MessengerSession instance) {
    }
}
