/*
 * Implements the app's LocalBroadcastManager interface by passing each call straight to the
 * AndroidX manager given at construction, so broadcasts stay inside the app process.
 */
package com.elrefen.commons.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/** The app's local broadcasts, on AndroidX's LocalBroadcastManager. */
public class AndroidLocalBroadcastManager implements LocalBroadcastManager {

    /**
     * Public and final: set once by the constructor and open to code that needs the AndroidX
     * manager itself.
     */
    public final androidx.localbroadcastmanager.content.LocalBroadcastManager manager;

    public AndroidLocalBroadcastManager(androidx.localbroadcastmanager.content.LocalBroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    @Override
    public boolean sendBroadcast(Intent intent) {
        // Returns AndroidX's answer: true when at least one registered receiver matched the
        // intent.
        return manager.sendBroadcast(intent);
    }
}
