package com.elrefen.messenger.util.web.invoice.usecase

import android.net.Uri

/** Has the system's download manager fetch a file into the app's downloads, under the given name. */
fun interface Download {
    operator fun invoke(uri: Uri, fileName: String)
}
