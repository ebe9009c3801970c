package com.elrefen.messenger.permissions.location

/** Explains why location is asked all the time; the user accepts or cancels, or it can't be asked. */
fun interface ShowBackgroundLocationPermissionRationaleIfNeeded {
    operator fun invoke(onAccept: () -> Unit, onPermissionNotAvailableToAsk: () -> Unit, onCancelClicked: () -> Unit)
}
