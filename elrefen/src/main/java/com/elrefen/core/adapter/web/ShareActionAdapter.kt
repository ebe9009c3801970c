package com.elrefen.core.adapter.web

import android.content.Context
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.messenger.util.web.invoice.action.ShareActionCommand
import com.elrefen.messenger.util.web.invoice.usecase.DownloadSilently
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import com.elrefen.web.adapter.ShareAction
import com.elrefen.web.adapter.ShareInfo

/** Shares what a web page hands over from the screen [context]: a file it names is downloaded first. */
class ShareActionAdapter(
    private val context: Context,
    private val feedbackProvider: FeedbackProvider,
    private val download: DownloadSilently,
    private val jobDispatcher: JobDispatcher
) : ShareAction {
    override fun invoke(shareInfo: ShareInfo) = ShareActionCommand(context, feedbackProvider, shareInfo, download, jobDispatcher).execute()
}
