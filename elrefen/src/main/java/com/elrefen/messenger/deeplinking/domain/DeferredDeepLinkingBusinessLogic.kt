package com.elrefen.messenger.deeplinking.domain

import android.net.Uri
import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData

/**
 * Keeps the last link that needed a login the user didn't have, with the tracking of the operator
 * message it came from, until the main screen pops them after the login.
 */
open class DeferredDeepLinkingBusinessLogic {
    private var deferredUri: Uri? = null
    private var deferredTrackingData: MvnoCommTrackingData? = null

    @Synchronized
    open fun deferDeepLink(uri: Uri, mvnoCommTrackingData: MvnoCommTrackingData?) {
        deferredUri = uri
        deferredTrackingData = mvnoCommTrackingData
    }

    @Synchronized
    open fun popDeferredDeepLinkUri(): Uri? = deferredUri.also { deferredUri = null }

    @Synchronized
    open fun popDeferredMvnoCommTrackingData(): MvnoCommTrackingData? =
        deferredTrackingData.also { deferredTrackingData = null }
}
