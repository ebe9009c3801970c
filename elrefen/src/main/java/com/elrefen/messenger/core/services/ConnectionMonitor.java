package com.elrefen.messenger.core.services;

/** Whether the device has a network connection, and who hears when that changes. */
public interface ConnectionMonitor {

    interface ConnectivityChangeListener {
        void onConnectivityChange(boolean connected);
    }

    boolean isConnected();

    void addConnectivityListener(ConnectivityChangeListener listener);

    void removeConnectivityListener(ConnectivityChangeListener listener);
}
