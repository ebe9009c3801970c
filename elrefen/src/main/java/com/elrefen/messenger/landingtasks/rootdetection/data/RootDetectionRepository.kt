/*
 * Persists whether the rooted-device dialog has been shown, as a key-value flag that reads false
 * until it is set.
 */
package com.elrefen.messenger.landingtasks.rootdetection.data

import common.RootDetectionKeys

import com.elrefen.commons.util.persistence.KeyValueStorage

internal class RootDetectionRepository(private val preferences: KeyValueStorage) {

    fun isRootDialogAlreadyShown() = preferences.getBoolean(RootDetectionKeys.ROOT_DIALOG_SHOWN, false)

    /**
     * The default marks the dialog as shown, and passing false resets the flag.
     */
    fun setRootDialogShown(value: Boolean = true) {
        preferences.putBoolean(RootDetectionKeys.ROOT_DIALOG_SHOWN, value)
    }
}
