/*
 * Assembles an OpenCameraHandler from shared dependencies plus a screen's own starter and photo
 * target.
 */
package com.elrefen.messenger.opencamera

import com.elrefen.commons.ActivityStarter
import com.elrefen.messenger.permissions.CameraPermissionsManager

/** Builds the camera handler of a screen, which takes the picture into [CapturedPhoto]. */
class OpenCameraHandlerProvider(
    private val authorityProvider: AuthorityProvider,
    private val permissionsManager: CameraPermissionsManager,
    private val actionProvider: OpenCameraActionProvider,
    private val showPermissionsFeedbackAdapter: ShowPermissionsFeedbackAdapter
) {
    /**
     * Each call makes a new handler, so screens do not share a starter or a CapturedPhoto.
     */
    fun get(activityStarter: ActivityStarter, capturedPhoto: CapturedPhoto) = OpenCameraHandler(
        authorityProvider, activityStarter, permissionsManager, actionProvider, capturedPhoto, showPermissionsFeedbackAdapter)
}
