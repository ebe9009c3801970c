package com.elrefen.callinterceptor.domain.usecase

import com.elrefen.callinterceptor.data.CallInterceptorStorage

/**
 * The call interceptor keeps the number it intercepted while the user tries the app's solution;
 * opening the app ends that attempt.
 */
open class CallInterceptorSolutionTrackingHandler(private val storage: CallInterceptorStorage) {
    open fun onApplicationOpen() {
        storage.getLastInterceptedPhoneNumber()?.let { storage.resetLastInterceptedPhoneNumber() }
    }
}
