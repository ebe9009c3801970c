/*
 * Alert dialog builder that tells the user the device is rooted and offers one button that
 * dismisses it.
 */
package com.elrefen.messenger.landingtasks.rootdetection.view

import android.app.Activity
import android.app.AlertDialog

import telefonica.de.blau.R

internal class RootDetectionDialog(private val activity: Activity) : AlertDialog.Builder(activity) {

    /**
     * Title, message and button are applied only when show is called, so any earlier values on
     * this builder are overwritten. Back and outside taps cannot close the dialog.
     */
    override fun show(): AlertDialog {
        setTitle(activity.getString(R.string.rooted_device_dialog_title))
        setMessage(activity.getString(R.string.rooted_device_dialog_description))
        setPositiveButton(
            activity.getString(R.string.rooted_device_dialog_button_label)
        ) { dialog, _ -> dialog.dismiss() }
        setCancelable(false)
        return super.show()
    }
}
