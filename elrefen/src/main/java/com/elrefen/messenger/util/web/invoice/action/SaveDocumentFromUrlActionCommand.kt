/*
 * Downloads a document from a URL into a uniquely named PDF and opens it when the download
 * finishes. execute registers an OnCompleteReceiver for the download-complete broadcast and then
 * starts the download. The receiver is given this command and the file name. downloadWasSuccessful
 * checks a finished download id against the download manager. open leaves breadcrumbs about the
 * file and storage, then turns the file into a content Uri for openPdf.
 */
package com.elrefen.messenger.util.web.invoice.action

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.elrefen.commons.getInt
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.logging.bugsnag.BugSnagWrapper
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.messenger.util.web.invoice.PdfFileAndroidUtils
import com.elrefen.messenger.util.web.invoice.usecase.Download
import java.io.File

open class SaveDocumentFromUrlActionCommand(
    private val context: Context,
    private val download: Download,
    private val documentUrl: String,
    private val openPdf: OpenPdf,
    private val bugSnagWrapper: BugSnagWrapper
): ActionCommand {

    override fun execute() {
        // The name is created once and passed to both the receiver and the download, so both refer
        // to the same file.
        val documentFileName = PdfFileAndroidUtils.createUniqueDocumentFileName(context)
        // Registered before the download starts, so a completion that arrives quickly is not
        // missed.
        context.registerReceiver(OnCompleteReceiver(this, documentFileName), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        download(Uri.parse(documentUrl), documentFileName)
    }

    /**
     * Asks the download manager for the finished download [downloadId] and checks that its status is
     * successful.
     */
    internal fun downloadWasSuccessful(downloadId: Long): Boolean {
        val query = DownloadManager.Query().setFilterById(downloadId).setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = downloadManager.query(query)
        // use closes the cursor; a cursor with no row, meaning no successful download with that
        // id, gives false.
        return cursor.use { it.moveToFirst() && it.getInt(DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL }
    }

    internal fun open(file: File) {
        bugSnagWrapper.leaveBreadcrumb("Invoice downloaded. File exists in: ${file.absolutePath} ")
        // Index 0 is primary external storage; a second non-null entry means another storage
        // volume, such as a removable card, is mounted.
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        bugSnagWrapper.leaveBreadcrumb(
            "Does the device have an external removable SD card available? " +
                (externalFilesDirs.size > 1 && externalFilesDirs[0] != null && externalFilesDirs[1] != null)
        )
        // The authority must match a file provider declared for the app; a file outside its
        // configured paths makes getUriForFile throw IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "telefonica.de.blau.file.provider", file)
        openPdf(uri)
    }
}
