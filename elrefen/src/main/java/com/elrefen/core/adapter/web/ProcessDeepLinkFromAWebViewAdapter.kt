package com.elrefen.core.adapter.web

import android.net.Uri
import com.elrefen.messenger.deeplinking.domain.DeepLinkBusinessLogic
import com.elrefen.web.adapter.ProcessDeepLinkFromAWebView

/** A link a web page follows that is one of the app's deep links opens in the app, as the deep-link screen opens it. */
class ProcessDeepLinkFromAWebViewAdapter(
    private val deepLinkBusinessLogic: DeepLinkBusinessLogic
) : ProcessDeepLinkFromAWebView {
    override fun invoke(uri: Uri): Boolean = deepLinkBusinessLogic.processDeepLinkWithCallbacks(uri)
}
