/*
 * Handles a resolvable eSIM download error by launching the system resolution activity with the
 * failed result intent. The activity is given a PendingIntent for the same broadcast the download
 * used. Afterwards, the activation flow is switched.
 */
package com.elrefen.esim.system

import OKL.EuiccResolutionHelper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.telephony.euicc.EuiccManager

import com.elrefen.android.utils.withImmutableFlag
import com.elrefen.commons.log.Logger
import com.elrefen.esim.domain.EsimActivationFlowBL

open class StartResolvableErrorActivity(
    private val activity: Activity,
    private val esimActivationFlowBL: EsimActivationFlowBL
) {
    @SuppressLint("NewApi")
    open operator fun invoke(intent: Intent) {
        // Request code 1 and the download action match DownloadEsimSubscription. The retried
        // result therefore reaches the receiver, which stays registered after a resolvable error.
        val callbackIntent = PendingIntent.getBroadcast(
            activity,
            SUBSCRIPTION_REQUEST_CODE,
            Intent(DownloadEsimSubscription.getActionDownloadSubscriptionName(activity)),
            PendingIntent.FLAG_UPDATE_CURRENT.withImmutableFlag()
        )
        val euiccManager =
            activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager

        try {
            EuiccResolutionHelper.startResolutionActivity(
                euiccManager,
                activity,
                intent,
                callbackIntent
            )
        } catch (e: IntentSender.SendIntentException) {
            // The failure is only logged and never reported through any callback.
            Logger.e("euiccResolvableActivity", "SendIntentException when calling again startResolutionActivity - ", e)
        }
        // Runs even when starting the resolution failed, because the exception is caught above.
        esimActivationFlowBL.switch()
    }

    companion object {
        private const val SUBSCRIPTION_REQUEST_CODE: Int = 1
    }
}
