/*
 * Clears the web views' cookies through Android's CookieManager, behind an interface that callers
 * can replace.
 */
package com.elrefen.messenger.global.novum.storage

import android.webkit.CookieManager

/** The web views' cookies. */
interface CookiesStorage {
    fun clear()
}

class AndroidCookiesStorage : CookiesStorage {
    override fun clear() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
