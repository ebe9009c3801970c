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
    val context: Context,
    val utils: Utils,
    val fileHelper: FileHelper
) {
    /**
     * The work is queued under the disk job config, not run on the caller's thread. The promise
     * resolves with a Uri.
     */
    open fun saveDocument(documentPdfInBase64: String): Promise<Uri, Throwable, Unit> {
        return jobDispatcher.executeAndFilterToUnit(
            JobConfig.diskConfig,
            SaveDocumentJob(10, this, documentPdfInBase64)
        )
    }
}
