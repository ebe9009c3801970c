/*
 * Reports whether the browser's current URL, parsed as a Uri, passes the secure-URI validator. If
 * there is no current URL, the result is false.
 */
package com.elrefen.web.usecase

import android.net.Uri
import com.elrefen.web.SecureUriValidator
import com.elrefen.web.WebBrowser

class IsCurrentWebViewURLSecure(
    private val webBrowser: WebBrowser,
    private val secureUriValidator: SecureUriValidator
) {

    operator fun invoke(): Boolean =
        webBrowser.getCurrentUrl()?.let { uri ->
            secureUriValidator.isSecure(Uri.parse(uri))
        } ?: false
}
