package com.elrefen.explore.content.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an explore URL with the app or browser that handles it, adding the caller's intent flags. */
open class OpenUrl(private val context: Context) {
    open operator fun invoke(url: String, flags: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags or Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
