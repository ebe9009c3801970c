package com.elrefen.pendingtasks

import android.net.Uri

/** Opens an app link, or the page in the web view when no screen of the app takes it. */
fun interface ProcessDeepLinkWithFallbackOnWebView {
    operator fun invoke(uri: Uri)
}
