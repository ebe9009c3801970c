package OKL

/** The analytics SDK could not start. */
class AdobeSdkError(message: String, cause: Throwable? = null) : Exception(message, cause)
