package com.elrefen.messenger.deeplinking.domain

import com.elrefen.messenger.mvno.domain.model.MvnoCommTrackingData

/** The tracking of the operator message whose link was kept for after the login; handed out once. */
open class PopDeferredMvnoCommTrackingData(private val deferredDeepLinkingBusinessLogic: DeferredDeepLinkingBusinessLogic) {
    open operator fun invoke(): MvnoCommTrackingData? = deferredDeepLinkingBusinessLogic.popDeferredMvnoCommTrackingData()
}
