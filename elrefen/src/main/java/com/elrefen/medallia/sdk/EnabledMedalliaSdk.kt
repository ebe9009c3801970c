/*
 * Forwards each MedalliaSdk call to the Medallia SDK's static MedalliaDigital API.
 */
package com.elrefen.medallia.sdk

import android.app.Application
import com.elrefen.medallia.MedalliaSdk
import com.elrefen.medallia.adapter.FormInteractionsTracker
import com.elrefen.medallia.adapter.InterceptInteractionsTracker
import com.medallia.digital.mobilesdk.MedalliaDigital

/**
 * The Medallia SDK switched on: each call goes to the SDK, and the SDK's form and intercept
 * events go to the app's trackers.
 */
class EnabledMedalliaSdk(
    internal val formListener: FormInteractionsTracker,
    internal val interceptListener: InterceptInteractionsTracker
) : MedalliaSdk {

    /**
     * Starts the SDK with the API key, wrapping init and onError in the SDK's result callback. It
     * then registers form and intercept listeners, which receive this instance and with it the
     * internal formListener and interceptListener.
     */
    override fun init(application: Application, apiKey: String, init: () -> Unit, onError: (errorCode: Int?, error: String) -> Unit) {
        MedalliaDigital.init(application, apiKey, MedalliaResultCallback(init, onError))
        MedalliaDigital.setFormListener(MedalliaFormListener(this))
        MedalliaDigital.setInterceptListener(MedalliaInterceptListener(this))
    }

    override fun setCustomParameter(key: String, value: String) = MedalliaDigital.setCustomParameter(key, value)

    /**
     * Lets the SDK show intercepts again after disableIntercept.
     */
    override fun enableIntercept() = MedalliaDigital.enableIntercept()

    override fun disableIntercept() = MedalliaDigital.disableIntercept()

    /**
     * Passes false to stopSDK, and revertStop below undoes the stop.
     */
    override fun stop() = MedalliaDigital.stopSDK(false)

    override fun revertStop() = MedalliaDigital.revertStopSDK()
}
