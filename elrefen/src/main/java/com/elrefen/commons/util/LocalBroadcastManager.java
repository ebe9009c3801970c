/*
 * Contract for in-process broadcasts, so callers depend on it and not on AndroidX's
 * LocalBroadcastManager directly.
 */
package com.elrefen.commons.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/** Broadcasts inside the app process. */
public interface LocalBroadcastManager {
    void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);

    void unregisterReceiver(BroadcastReceiver receiver);

    boolean sendBroadcast(Intent intent);
}
