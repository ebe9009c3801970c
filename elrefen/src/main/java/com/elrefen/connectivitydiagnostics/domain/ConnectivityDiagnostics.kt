package com.elrefen.connectivitydiagnostics.domain

/** Diagnoses the connection while a screen is started. */
interface ConnectivityDiagnostics {
    fun onStart()

    fun onPause()
}
