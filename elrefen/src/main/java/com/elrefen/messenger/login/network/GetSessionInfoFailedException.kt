/*
 * Sealed exception base whose subclasses must pass a message string through its sole constructor.
 */
package com.elrefen.messenger.login.network

sealed class GetSessionInfoFailedException : Exception {
    constructor(message: String) : super(message)
}
