package com.elrefen.connectivitydiagnostics.domain.usecase.noconnectivitycheck

import com.google.android.material.snackbar.Snackbar

/** One connectivity problem the app can tell: whether it is the case now, and the feedback that offers its fix. */
interface ConnectivityCheck {
    fun shouldDisplayConnectivityFeedback(): Boolean

    fun displayFeedback(): Snackbar
}
