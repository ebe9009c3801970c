/*
 * Hands a deep link and its optional tracking data to the deferred deep-linking logic, to be
 * handled later.
 */
package com.elrefen.messenger.deeplinking.domain

import android.net.Uri

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData

open class DeferDeepLink(
    private val deferredDeepLinkingBusinessLogic: DeferredDeepLinkingBusinessLogic,
) {

    open operator fun invoke(uri: Uri, mvnoCommTrackingData: MvnoCommTrackingData? = null) {
        deferredDeepLinkingBusinessLogic.deferDeepLink(uri, mvnoCommTrackingData)
    }
}
