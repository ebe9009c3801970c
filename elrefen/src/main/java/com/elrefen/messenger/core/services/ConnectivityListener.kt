package com.elrefen.messenger.core.services

/** Hears whether the device is connected, each time that changes. */
typealias ConnectivityListener = (Boolean) -> Unit
