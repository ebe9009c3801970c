package com.elrefen.messenger.deeplinking.domain

import android.net.Uri
import com.annimon.stream.Optional

/** The link kept for after the login, if any; it is handed out once. */
open class PopDeferredDeepLinkUri(private val deferredDeepLinkingBusinessLogic: DeferredDeepLinkingBusinessLogic) {
    open operator fun invoke(): Optional<Uri> =
        Optional.ofNullable(deferredDeepLinkingBusinessLogic.popDeferredDeepLinkUri())
}
