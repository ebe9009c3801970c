/*
 * Reads the device's roaming, airplane mode and mobile data state, partly from TelephonyManager
 * and partly from global system settings.
 */
package com.elrefen.messenger.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class TelephonyInfo {

  public final Context context;
  public final TelephonyManager telephonyManager;

  public TelephonyInfo(
          Context context,
          TelephonyManager telephonyManager) {
    this.context = context;
    this.telephonyManager = telephonyManager;
  }

  public boolean isDataRoamingEnabled() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return telephonyManager.isDataRoamingEnabled();
    } else {
      // Before Android Q the global data_roaming setting is read. A missing setting defaults to 1,
      // so it counts as enabled.
      return Settings.Global.getInt(context.getContentResolver(), "data_roaming", 1) == 1;
    }
  }

  public boolean hasAirplaneModeEnabled() {
    // A missing setting counts as off; any nonzero value counts as on.
    return Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
  }

  public boolean isMobileDataEnabled() {
    // Only exactly 1 counts as enabled, and a missing setting defaults to 1.
    return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
  }

  public boolean isNetworkRoaming() {
    return telephonyManager.isNetworkRoaming();
  }

  public static class MethodSignature {

    public MethodSignature(String name, Class<? extends Number> type) {}
  }
}
