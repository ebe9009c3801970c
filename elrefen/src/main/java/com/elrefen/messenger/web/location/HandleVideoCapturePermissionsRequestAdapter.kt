/*
 * Requests the system camera permission for a web video-capture request and calls exactly one of
 * the two callbacks with the result. After a refusal, a camera feedback dialog is shown before the
 * deny callback runs.
 */
package com.elrefen.messenger.web.location

import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogActionProvider
import com.elrefen.web.WebNavigationPermissionHandler
import com.elrefen.web.adapter.HandleVideoCapturePermissionsRequest
import telefonica.de.blau.R

class HandleVideoCapturePermissionsRequestAdapter(
    private val webNavigationPermissionHandler: WebNavigationPermissionHandler,
    private val showPermissionsFeedbackDialogActionProvider: ShowPermissionsFeedbackDialogActionProvider
) : HandleVideoCapturePermissionsRequest {

    override fun invoke(grantCallback: () -> Unit, denyCallback: () -> Unit) {
        webNavigationPermissionHandler.askForPermissions(SystemPermissionRequestCode.CAMERA) { granted ->
            if (granted) {
                grantCallback()
            } else {
                showCameraPermissionFeedbackInView()
                // The deny callback runs only after the dialog action has executed.
                denyCallback()
            }
        }
    }

    /**
     * Builds the dialog action with the camera-permission message and runs it immediately.
     */
    private fun showCameraPermissionFeedbackInView() {
        showPermissionsFeedbackDialogActionProvider
            .provideAction(R.string.feedback_camera_permission_message)
            .execute()
    }
}
