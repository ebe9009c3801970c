package com.elrefen.callinterceptor.data

/** Why the call interceptor has nothing to offer for a number. */
sealed class CallInterceptorError {
    object ConfigNotCached : CallInterceptorError()
    object Disabled : CallInterceptorError()
    object NumberNotFound : CallInterceptorError()
}
