/*
 * Runs the connectivity diagnostic once on start with the current connection state, then again on
 * each connectivity callback until paused.
 */
package com.elrefen.connectivitydiagnostics.domain

import com.elrefen.messenger.core.services.ConnectionMonitor.ConnectivityChangeListener
import com.elrefen.connectivitydiagnostics.domain.usecase.RunConnectivityDiagnostic
import com.elrefen.messenger.core.services.ConnectionMonitor

open class ConnectivityDiagnosticsManager(
    private val connectionMonitor: ConnectionMonitor,
    private val runConnectivityDiagnostic: RunConnectivityDiagnostic,
) : ConnectivityDiagnostics {

    /**
     * Kept in one field so that onPause removes the same listener instance that onStart added.
     */
    private val connectivityListener = ConnectivityChangeListener {
        runConnectivityDiagnostic(it)
    }

    override fun onStart() {
        connectionMonitor.addConnectivityListener(connectivityListener)
        runConnectivityDiagnostic(connectionMonitor.isConnected())
    }

    /**
     * A later onStart registers the listener again and reruns the diagnostic.
     */
    override fun onPause() {
        connectionMonitor.removeConnectivityListener(connectivityListener)
    }

}
