package com.elrefen.messenger.core.services

/**
 * Hears whether the device is connected, each time that changes: the monitor's listener, so that the
 * one object its holder keeps is the one the monitor (which holds its listeners weakly) adds and removes.
 */
typealias ConnectivityListener = ConnectionMonitor.ConnectivityChangeListener
