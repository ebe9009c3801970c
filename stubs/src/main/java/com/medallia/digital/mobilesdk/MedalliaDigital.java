// Stand-in for the Medallia SDK (not served by the registry). It shows no survey and sends nothing:
// it keeps its state (started, stopped, intercept on or off, custom parameters) so that callers
// and tests can read what the app asked of it.
package com.medallia.digital.mobilesdk;

import android.app.Application;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MedalliaDigital {
    private static boolean initialized;
    private static boolean stopped;
    private static boolean interceptEnabled = true;
    private static final Map<String, Object> customParameters = new LinkedHashMap<>();
    private static MDFormListenerV2 formListener;
    private static MDInterceptV3Listener interceptListener;

    private MedalliaDigital() {}

    public static synchronized void init(Application application, String apiToken, MDResultCallback callback) {
        if (apiToken == null || apiToken.isEmpty()) {
            callback.onError(new MDExternalError(null, "Missing api token"));
            return;
        }
        initialized = true;
        stopped = false;
        callback.onSuccess();
    }

    public static synchronized void setCustomParameter(String key, Object value) {
        if (initialized && !stopped) customParameters.put(key, value);
    }

    public static synchronized void stopSDK(boolean clearData) {
        stopped = true;
        if (clearData) customParameters.clear();
    }

    public static synchronized void revertStopSDK() {
        stopped = false;
    }

    public static synchronized void enableIntercept() {
        interceptEnabled = true;
    }

    public static synchronized void disableIntercept() {
        interceptEnabled = false;
    }

    public static synchronized void setFormListener(MDFormListenerV2 listener) {
        formListener = listener;
    }

    public static synchronized void setInterceptListener(MDInterceptV3Listener listener) {
        interceptListener = listener;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized boolean isStopped() {
        return stopped;
    }

    public static synchronized boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    public static synchronized Map<String, Object> getCustomParameters() {
        return new LinkedHashMap<>(customParameters);
    }
}
