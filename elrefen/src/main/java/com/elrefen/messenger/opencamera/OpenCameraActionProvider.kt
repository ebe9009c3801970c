/*
 * Turns a target URI and request code into a deferred camera capture command.
 */
package com.elrefen.messenger.opencamera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.elrefen.commons.ActivityStarter
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Opens the camera app for a picture, written to [uri] and answered to [requestCode]. */
class OpenCameraActionProvider(private val context: Context) {

    /**
     * Nothing happens until the returned command is executed, so the URI and request code are
     * bound at build time.
     */
    fun get(activityStarter: ActivityStarter, uri: Uri, requestCode: Int) = ActionCommand {
        // The grant flags let the camera app write the picture to a URI it otherwise could not
        // open.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The result comes back to the screen under requestCode.
        activityStarter.startActivityForResult(intent, requestCode)
    }
}
