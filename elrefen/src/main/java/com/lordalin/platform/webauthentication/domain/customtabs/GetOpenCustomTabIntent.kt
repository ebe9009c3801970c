package com.lordalin.platform.webauthentication.domain.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The intent that opens an address in a Custom Tab of the device's browser, in the given toolbar
 * colour; null when no browser takes the address, so the caller opens it in its own web view.
 */
open class GetOpenCustomTabIntent(private val context: Context) {
    open operator fun invoke(url: String, toolbarColor: Int): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra(EXTRA_SESSION, null as Bundle?)
            .putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor)
        return intent.takeIf { context.packageManager.queryIntentActivities(it, 0).isNotEmpty() }
    }

    private companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
    }
}
