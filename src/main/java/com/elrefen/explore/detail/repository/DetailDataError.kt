package com.elrefen.explore.detail.repository

/**
 * Sealed and derived from Exception so instances can be passed as Rx errors.
 */
sealed class DetailDataError : Exception() {

}
