package com.usercentrics.sdk.errors

/** A failure of the consent SDK, with the error that caused it. */
open class UsercentricsException(message: String, cause: Throwable? = null) : Exception(message, cause)
