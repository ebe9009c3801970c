/*
 * Starts file downloads by queueing jobs on the job dispatcher. downloadFile queues a
 * DownloadFileJob under the disk config and returns nothing, so callers cannot observe its result.
 * downloadFileSilently queues a DownloadSilentlyJob under the network config and returns a promise
 * that resolves with a Uri. Each job receives this instance, whose public fields carry the
 * context, HTTP client, request provider, cookie processor and other helpers.
 */
package com.elrefen.messenger.util.web.invoice

import OKL.DownloadFileJob
import OKL.DownloadSilentlyJob
import android.content.Context
import android.net.Uri
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.commons.concurrent.executeAndFilterToUnit
import com.elrefen.deferred.Promise
import com.elrefen.messenger.util.AppUtils
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.messenger.util.Utils
import com.elrefen.messenger.util.web.DownloadRequestProvider
import com.elrefen.web.CookieProcessor
import okhttp3.OkHttpClient

open class FileDownloader(
    val context: Context,
    private val jobDispatcher: JobDispatcher,
    val requestProvider: DownloadRequestProvider,
    val okHttpClient: OkHttpClient,
    val utils: Utils,
    val cookieProcessor: CookieProcessor,
    val appUtils: AppUtils,
    val timeProvider: TimeProvider
) {

    open fun downloadFile(downloadUri: Uri, fileName: String) {
        jobDispatcher.execute(
            JobConfig.diskConfig,
            DownloadFileJob(this, downloadUri, 22, fileName)
        )
    }

    /**
     * Unlike downloadFile, the result is returned to the caller, and the caller can also hand the
     * promise back to the dispatcher to cancel the job.
     */
    open fun downloadFileSilently(downloadUrl: String, fileName: String?): Promise<Uri, Throwable, Unit> {
        return jobDispatcher.executeAndFilterToUnit(
            JobConfig.networkConfig,
            DownloadSilentlyJob(downloadUrl, this, 2, fileName)
        )
    }

    companion object {
        private const val defaultIndex = 0
    }

}
