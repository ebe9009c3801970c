package com.elrefen.appupdate.domain.model

/**
 * A new version of the app: [isAvailable] when there is one, [isCloseable] when installing it is
 * optional (not closeable means forced), and the store page to get it from.
 */
data class AppUpdateData(
    val urlToOpen: String?,
    val isCloseable: Boolean,
    val isAvailable: Boolean
)
