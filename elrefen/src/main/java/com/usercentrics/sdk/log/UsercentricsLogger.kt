/*
 * Error logging for the consent SDK; the cause defaults to null.
 */
package com.usercentrics.sdk.log

internal interface UsercentricsLogger {
    fun error(message: String, cause: Throwable? = null)
}
