package com.elrefen.messenger.util.web.invoice

import OKL.SaveDocumentJob
import android.content.Context
import android.net.Uri
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.executeAndFilterToUnit
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.FileHelper
import com.elrefen.messenger.util.Utils

open class Base64DocumentProcessor(
    private val jobDispatcher: JobDispatcher,
    private val context: Context,
    private val utils: Utils,
    private val fileHelper: FileHelper
) {
    /**
     * The work is queued under the DISK job config, not run on the caller's thread. The promise
     * resolves with a Uri.
     */
    open fun saveDocument(documentPdfInBase64: String): Promise<Uri, Throwable, Unit> {
        return jobDispatcher.executeAndFilterToUnit(
            JobConfig.DISK,
            SaveDocumentJob(10, this, documentPdfInBase64)
        )
    }
}
