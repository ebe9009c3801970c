/*
 * Exposes the wall clock, monotonic and uptime clocks behind one injectable class.
 */
package com.elrefen.messenger.util;

import android.os.SystemClock;

public class TimeProvider {

  public TimeProvider() {}

  public long getSystemCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  public long getSystemNanoTimeInMillis() {
    // Example: 5_000_000_000 ns becomes 5000 ms.
    return System.nanoTime() / 1_000_000L;
  }

  public long getUptimeMillis() {
    return SystemClock.uptimeMillis();
  }

  public int getSystemCurrentTimeSecs() {
    // Integer division drops the fraction, so 1999 ms gives 1 s.
    return (int) (System.currentTimeMillis() / 1000);
  }
}
