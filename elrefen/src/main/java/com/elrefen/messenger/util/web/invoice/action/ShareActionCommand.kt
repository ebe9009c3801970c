/*
 * Shares a document through the system chooser. When shareInfo has a URL, it shows a progress
 * dialog that touches outside it cannot close, then downloads the file silently. When the download
 * completes, it dismisses the dialog and either shares the file Uri or shows an error alert. The
 * dialog's cancel button and its cancel listener both pass the stored promise to the dispatcher to
 * cancel the job. Without a URL, it shares only the text fields as plain text.
 */
package com.elrefen.messenger.util.web.invoice.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.always
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.messenger.util.web.invoice.usecase.DownloadSilently
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.web.adapter.ShareInfo
import telefonica.de.blau.R

class ShareActionCommand(
    private val context: Context,
    private val feedbackProvider: FeedbackProvider,
    private val shareInfo: ShareInfo,
    private val download: DownloadSilently,
    private val jobDispatcher: JobDispatcher
) : ActionCommand {
    /**
     * Kept so that cancel can reach the running job. Null until a download starts.
     */
    private var promise: Promise<Uri, Throwable, Void>? = null

    /**
     * Does nothing if no download has begun, since promise is still null.
     */
    private fun onCancel() {
        promise?.let {
            jobDispatcher.cancel(it)
        }
    }

    override fun execute() {
        shareInfo.url?.let { url ->
            val progressDialog = feedbackProvider
                .progressDialog(R.string.share_document_message)
                .withTitle(R.string.share_document_title)
                .withCanceledOnTouchOutside(false)
                .withHorizontalProgressStyle()
                .withProgressNumberFormat(null)
                .withProgressPercentFormat(null)
                .withNegativeButton(R.string.cancel) { _, _ ->
                    onCancel()
                }
                .withOnCancelListener {
                    this.onCancel()
                }
                .build()
            progressDialog.show()

            // always runs whether the download resolves or not; a null uri, as when the download
            // did not resolve, leads to the error alert.
            promise = download(url, shareInfo.fileName)
                .always(PromiseScheduler.View.UI) { _, uri, _ ->
                    progressDialog.dismiss()
                    if (uri != null) {
                        shareContent(shareInfo, uri)
                    } else {
                        showError()
                    }
                }
        } ?: run {
            // No URL means no download and no dialog, so the share goes out straight away with
            // text only.
            shareContent(shareInfo, null)
                }
    }

    private fun showError() {
        feedbackProvider.alertDialog(R.string.share_document_error_message)
            .setTitle(R.string.share_document_error_title)
            .setCancelable(true)
            .setPositiveButton(R.string.action_accept) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun shareContent(shareInfo: ShareInfo, fileUri: Uri?) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            if (fileUri != null) {
                // The type comes from the content resolver for this Uri and may be null if the
                // provider does not report one.
                val contentType = context.contentResolver.getType(fileUri)
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = contentType
                // Lets the receiving app read the content Uri without holding its own permission
                // for it.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                type = "text/plain"
            }
            // Each optional field is added only when it is non-null; the recipient is wrapped in
            // an array because EXTRA_EMAIL expects a String array.
            shareInfo.recipient?.let { recipient ->
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            }
            shareInfo.subject?.let { subject ->
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            shareInfo.body?.let { body ->
                putExtra(Intent.EXTRA_TEXT, body)
            }
        }
        // The chooser asks the user to pick the target app on every share.
        val chooser = Intent.createChooser(shareIntent, context.getString(R.string.share_title))
        context.startActivity(chooser)
    }
}
