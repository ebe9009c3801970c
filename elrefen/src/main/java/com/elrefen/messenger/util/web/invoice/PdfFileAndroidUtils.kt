/*
 * Builds PDF file names from the document_file_name string and the current epoch milliseconds; two
 * calls within the same millisecond produce identical names.
 */
package com.elrefen.messenger.util.web.invoice

import android.content.Context
import kotlin.jvm.JvmStatic
import telefonica.de.blau.R

class PdfFileAndroidUtils {
    companion object {
        @JvmStatic
        fun createUniqueDocumentFileName(context: Context): String {
            return "${context.getString(R.string.document_file_name)}_${System.currentTimeMillis()}.pdf"
        }
    }
}
