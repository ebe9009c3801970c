package com.elrefen.messenger.login.task

/** A login task failed; the login goes on with the next task. */
class LoginTaskException(message: String?, cause: Throwable? = null) : Exception(message, cause)
