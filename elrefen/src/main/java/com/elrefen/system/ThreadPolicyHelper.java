package com.elrefen.system;

import android.os.StrictMode;

/**
 * Puts a thread under a strict mode that logs network access, and gives it back the policy it
 * had before.
 */
public class ThreadPolicyHelper {

    public final ThreadLocal<StrictMode.ThreadPolicy> previous = new ThreadLocal<>();

    public void setupStrictModeForNetwork() {
        StrictMode.ThreadPolicy current = StrictMode.getThreadPolicy();
        previous.set(current);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(current).detectNetwork().penaltyLog().build());
    }

    public void restoreStrictMode() {
        StrictMode.ThreadPolicy policy = previous.get();
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
            previous.remove();
        }
    }
}
