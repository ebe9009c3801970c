package com.elrefen.messenger.util.web

import okhttp3.Request

/** The request that fetches a file a web page names: with the page's cookies for its url and the app's user agent. */
class DownloadRequestProvider {
    fun get(url: String, cookies: String, userAgent: String): Request =
        Request.Builder().url(url).header("Cookie", cookies).header("User-Agent", userAgent).build()
}
