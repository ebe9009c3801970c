/*
 * Wraps a ConnectivityManager so callers can read the active network and ask whether it is
 * connected without handling its exceptions.
 */
package com.elrefen.commons.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrefen.commons.log.Logger;

public class NetworkUtils {

  public final ConnectivityManager connectivityManager;

  public NetworkUtils(ConnectivityManager connectivityManager) {
    this.connectivityManager = connectivityManager;
  }

  public NetworkInfo getActiveNetworkInfo() {
    NetworkInfo activeNetworkInfo = null;
    try {
      activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    } catch (SecurityException | NullPointerException e) {
      Logger.e("NetworkUtils", "Error retrieving active network info", e);
    }
    return activeNetworkInfo;
  }

  public boolean isConnected() {
    NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
    // A null result from getActiveNetworkInfo counts as not connected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }
}
