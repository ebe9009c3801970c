/*
 * Builds a command that, when run, starts the full-screen photo screen for one photo url from the
 * given activity.
 */
package com.elrefen.messenger.ui.component.view.actions.providers

import android.app.Activity
import com.elrefen.messenger.albums.ui.PhotoViewActivity
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** Shows a photo full screen. */
open class OpenPhotoViewActionProvider {
    open fun getAction(activity: Activity, photoUrl: String) = ActionCommand {
        activity.startActivity(PhotoViewActivity.getIntent(activity, photoUrl))
    }
}
