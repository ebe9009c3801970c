/*
 * Adapts the Medallia result callback to two lambdas. onSuccess calls successCallback; onError
 * passes the error code, which may be null, and the message to errorCallback.
 */
package com.elrefen.medallia.sdk

import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback

internal class MedalliaResultCallback(
    private val successCallback: () -> Unit,
    private val errorCallback: (errorCode: Int?, errorMessage: String) -> Unit
) : MDResultCallback {

    override fun onError(error: MDExternalError) {
        errorCallback.invoke(error.errorCode, error.message)
    }

    override fun onSuccess() {
        successCallback.invoke()
    }

}
