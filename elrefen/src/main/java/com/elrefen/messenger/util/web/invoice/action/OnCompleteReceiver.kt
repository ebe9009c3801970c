package com.elrefen.messenger.util.web.invoice.action

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import java.io.File

/** Once the download manager has fetched [documentFileName], the command opens it; it hears one download only. */
class OnCompleteReceiver(
    private val command: SaveDocumentFromUrlActionCommand,
    private val documentFileName: String
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.unregisterReceiver(this)
        if (command.downloadWasSuccessful(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L))) {
            command.open(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), documentFileName))
        }
    }
}
