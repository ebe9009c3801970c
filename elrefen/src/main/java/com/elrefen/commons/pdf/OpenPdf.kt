/*
 * Asks the system to show a PDF from a URI in another app. If no installed activity can handle it,
 * the failure is logged and the caller's onError runs.
 */
package com.elrefen.commons.pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.commons.log.Logger

open class OpenPdf(private val context: Context) {

    open operator fun invoke(uri: Uri, onError: () -> Unit = {}) {
        Intent(Intent.ACTION_VIEW)
            .apply {
                // Grants the receiving app temporary read access to the URI, which it needs to
                // open content it does not own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/pdf")
            }
            .also {
                try {
                    context.startActivity(it)
                } catch (noActivityFound: ActivityNotFoundException) {
                    Logger.e(
                        LOG_TAG,
                        "There's no activity able to open PDFs installed on this device",
                        noActivityFound
                    )
                    // onError defaults to a no-op, so callers that pass nothing only get the log
                    // entry.
                    onError()
                }
            }
    }

    companion object {
        private const val LOG_TAG = "OpenPdf"
    }
}
