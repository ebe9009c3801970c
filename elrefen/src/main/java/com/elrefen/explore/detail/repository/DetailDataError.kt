package com.elrefen.explore.detail.repository

/**
 * Sealed and derived from Exception so instances can be passed as Rx errors.
 */
sealed class DetailDataError : Exception() {
    /** The backend could not be reached: the user may retry. */
    object NoNetworkException : DetailDataError()

    /** The backend answered with nothing this app can show. */
    object GenericException : DetailDataError()
}
