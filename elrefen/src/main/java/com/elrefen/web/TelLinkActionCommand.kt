package com.elrefen.web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the number of a `tel:` link. */
class TelLinkActionCommand(private val context: Context) {
    fun execute(url: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
