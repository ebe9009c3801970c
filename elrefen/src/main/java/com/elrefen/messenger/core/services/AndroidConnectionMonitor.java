/*
 * Tracks whether the device has a connected or connecting network and tells registered listeners
 * when that state flips. init() registers this receiver for two connectivity-change broadcast
 * actions and takes a first reading. Each broadcast and each isConnected() call re-reads the
 * active network from NetworkUtils and notifies listeners only when the result differs from the
 * cached flag. The bearer queries read the network afresh and never touch that flag. stop()
 * unregisters the receiver and drops the listeners.
 */
package com.elrefen.messenger.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrefen.commons.collections.WeakSet;
import com.elrefen.commons.log.Logger;
import com.elrefen.commons.network.NetworkUtils;
import com.elrefen.commons.services.CoreService;

public class AndroidConnectionMonitor extends BroadcastReceiver implements
        ConnectionMonitor, CoreService {

  public final Context context;
  public final NetworkUtils networkUtils;

  /**
   * Cached last status, false until the first reading. Since listeners fire only on a change, a
   * first reading of disconnected notifies no one.
   */
  public boolean connected;
  public final WeakSet<ConnectivityChangeListener> connectivityListeners;

  public AndroidConnectionMonitor(Context context, NetworkUtils networkUtils) {
    this.connectivityListeners = new WeakSet<>();
    this.context = context;
    this.networkUtils = networkUtils;
  }

  @Override
  public void addConnectivityListener(ConnectivityChangeListener listener) {
    connectivityListeners.add(listener);
  }

  public NetworkType getCurrentBearer() {
    return currentNetworkType();
  }

  @Override
  public boolean isConnected() {
    // Also refreshes the cached flag, so calling it may fire listener callbacks synchronously on
    // the caller's thread.
    return updateConnectionStatus();
  }

  public boolean isOnMobile() {
    return NetworkType.Mobile.equals(currentNetworkType());
  }

  public boolean isOnWifi() {
    return NetworkType.Wifi.equals(currentNetworkType());
  }

  @Override
  public void removeConnectivityListener(ConnectivityChangeListener listener) {
    connectivityListeners.remove(listener);
  }

  @Override
  public void init() {
    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE_IMMEDIATE");
    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    context.registerReceiver(this, filter);
    updateConnectionStatus();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.i("ConnectionMonitor", "onReceive " + intent.getAction());
    updateConnectionStatus();
  }

  public final boolean updateConnectionStatus() {
    NetworkInfo networkInfo = networkUtils.getActiveNetworkInfo();
    // A null NetworkInfo means no active network and counts as disconnected; a network that is
    // still connecting already counts as connected.
    final boolean connected = (networkInfo != null)
            && networkInfo.isConnectedOrConnecting();
    updateConnectedStatusAndNotify(connected);
    return connected;
  }

  private void updateConnectedStatusAndNotify(boolean connected) {
    final boolean newStatus = connected;
    if (this.connected != newStatus) {
      this.connected = newStatus;
      // Listeners are called synchronously, after the field already holds the new value.
      for (ConnectivityChangeListener l : connectivityListeners) {
        l.onConnectivityChange(this.connected);
      }
      Logger.i("ConnectionMonitor", "Update connected status and notify: "
              + this.connected);
    }
  }

  @Override
  public void stop() {
    // Android throws IllegalArgumentException when unregistering a receiver that is not
    // registered, so stop() without a prior init(), or a second stop(), fails.
    context.unregisterReceiver(this);
    connectivityListeners.clear();
  }

  public final NetworkType currentNetworkType() {
    final int bearer = getBearer();
    switch (bearer) {
      case ConnectivityManager.TYPE_WIFI:
        return NetworkType.Wifi;
      case ConnectivityManager.TYPE_MOBILE:
        return NetworkType.Mobile;
      case -1:
        return NetworkType.None;
      // Any other connected type, such as TYPE_ETHERNET, maps to Unknown rather than None.
      default:
        return NetworkType.Unknown;
    }
  }

  // -1 when there is no active network that is connected or connecting
  private int getBearer() {
    NetworkInfo networkInfo = networkUtils.getActiveNetworkInfo();
    if ((networkInfo != null) && networkInfo.isConnectedOrConnecting()) {
      return networkInfo.getType();
    }
    return -1;
  }
}
