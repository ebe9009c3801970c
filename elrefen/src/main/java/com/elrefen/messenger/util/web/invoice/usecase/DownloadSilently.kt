package com.elrefen.messenger.util.web.invoice.usecase

import android.net.Uri
import com.elrefen.deferred.Promise

/** Downloads the file at a url as a job, with no notification of its own, and gives where the app keeps it. */
fun interface DownloadSilently {
    operator fun invoke(url: String, fileName: String?): Promise<Uri, Throwable, Void>
}
