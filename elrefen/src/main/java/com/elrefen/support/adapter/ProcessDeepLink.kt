package com.elrefen.support.adapter

import android.net.Uri

/** Opens a support link as the app's deep linking opens it. */
fun interface ProcessDeepLink {
    operator fun invoke(uri: Uri)
}
