package com.dranenor.speedtest.safetimer;

/**
 * The timer manager whose alarms SafeTimerManager$AlarmReceiver receives; the receiver class
 * stands on its own under that name, as the manifest names it.
 */
public class SafeTimerManager {
}
