/*
 * Routes camera-permission results, camera captures and gallery picks from the settings screen
 * into the header's avatar change flow. One CapturedPhoto is shared with the camera handler.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import android.content.Intent
import com.elrefen.commons.ActivityStarter
import com.elrefen.messenger.opencamera.CapturedPhoto
import com.elrefen.messenger.opencamera.OpenCameraHandlerProvider

open class UserDataSettingsViewModel(
    private val openCameraHandlerProvider: OpenCameraHandlerProvider,
    private val capturedPhoto: CapturedPhoto,
    private val headerViewModel: HeaderItemViewModel
) {

    fun onCameraPermission(activityStarter: ActivityStarter, grantResult: IntArray) {
        openCameraHandlerProvider.get(activityStarter, capturedPhoto).handleCameraRequestPermissionsResult(grantResult)
    }

    fun onTakeFromCameraResult(listener: AvatarItemViewModel.OnChangeAvatarListener) {
        // Without a captured URI the result is ignored and the listener is not called.
        if (capturedPhoto.internalUri != null) {
            headerViewModel.onChangeAvatar(capturedPhoto.andClearInternalUri.toString(), listener)
        }
    }

    fun onTakeFromGalleryResult(intent: Intent?, listener: AvatarItemViewModel.OnChangeAvatarListener) {
        // A missing intent, or one without data, is ignored.
        if (intent?.data != null) {
            headerViewModel.onChangeAvatar(intent.data.toString(), listener)
        }
    }
}
