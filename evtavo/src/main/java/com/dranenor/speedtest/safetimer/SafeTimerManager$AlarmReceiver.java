/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast it receives has no effect.
 */
package com.dranenor.speedtest.safetimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SafeTimerManager$AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

    }
}
