package com.elrefen.assistant.permissions

import android.app.Activity
import com.elrefen.messenger.permissions.MicrophonePermissionsManager

/** Hears whether the assistant may use the microphone. */
interface AssistantMicrophoneHandlerListener {
    fun onMicrophonePermissionsGranted()
    fun onMicrophonePermissionsDenied()
}

/** Lets the assistant listen once the microphone permission is granted, asking for it when it is not. */
open class AssistantMicrophoneHandler(
    private val manager: MicrophonePermissionsManager,
    private val listener: AssistantMicrophoneHandlerListener
) {
    open fun onMicrophoneTappedFrom(activity: Activity) {
        if (manager.hasPermissions()) listener.onMicrophonePermissionsGranted()
        else manager.askForPermissions(activity)
    }

    open fun handleMicrophoneRequestPermissionsResult(grantResults: IntArray) {
        if (manager.areAllPermissionsGranted(grantResults)) listener.onMicrophonePermissionsGranted()
        else listener.onMicrophonePermissionsDenied()
    }
}

/** Makes the microphone handler for a listener. */
open class AssistantMicrophoneHandlerProvider(private val manager: MicrophonePermissionsManager) {
    open fun get(listener: AssistantMicrophoneHandlerListener) = AssistantMicrophoneHandler(manager, listener)
}
