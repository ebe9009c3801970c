package com.elrefen.medallia

import android.app.Application

/** The Medallia SDK as the app drives it: start, custom parameters, intercepts, stop. */
interface MedalliaSdk {
    fun init(application: Application, apiKey: String, init: () -> Unit, onError: (errorCode: Int?, error: String) -> Unit)

    fun setCustomParameter(key: String, value: String)

    fun enableIntercept()

    fun disableIntercept()

    fun stop()

    fun revertStop()
}
