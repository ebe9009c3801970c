package com.elrefen.web.adapter

import android.net.Uri

/** Opens a link a web page follows as one of the app's deep links; true when it was one. */
fun interface ProcessDeepLinkFromAWebView {
    operator fun invoke(uri: Uri): Boolean
}
