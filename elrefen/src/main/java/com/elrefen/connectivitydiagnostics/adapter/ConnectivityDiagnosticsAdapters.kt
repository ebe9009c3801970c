package com.elrefen.connectivitydiagnostics.adapter

import com.elrefen.connectivitydiagnostics.domain.HomeNetworkIdentityCode

// What the connectivity diagnostics take from the app: each is bound by the app's core adapters.

/** The view that the feedback snackbars anchor to. */
fun interface GetViewIdToDisplayFeedback {
    operator fun invoke(): Int
}

/** The home networks of the app's own brand's SIMs. */
fun interface GetObHniCodesFromConfig {
    operator fun invoke(): List<HomeNetworkIdentityCode>
}

fun interface GetAppBrandName {
    operator fun invoke(): String
}
