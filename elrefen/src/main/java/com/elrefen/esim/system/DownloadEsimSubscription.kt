/*
 * Starts an eSIM profile download from an activation code and reports the outcome through
 * callbacks. A broadcast receiver is registered for a package-specific action before the download
 * begins. The eUICC manager is handed a PendingIntent for that same action, so the system's result
 * comes back to the receiver. Only one receiver is kept in pendingReceiver at a time. Each new
 * call unregisters the previous receiver before registering its own.
 */
package com.elrefen.esim.system

import OKL.DelimitedText
import OKL.EuiccDownloadHelper

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager

import com.elrefen.android.utils.withMutableFlag
import com.elrefen.commons.log.Logger
import com.elrefen.statistics.analytics.EsimDevelopmentAnalyticsTracker

open class DownloadEsimSubscription(
    private val context: Context,
    private val esimDevelopmentAnalyticsTracker: EsimDevelopmentAnalyticsTracker
) {

    /**
     * Receiver waiting for the current download's result. It is null when no download is pending,
     * so a later call knows whether there is anything to unregister.
     */
    private var pendingReceiver: BroadcastReceiver? = null

    @SuppressLint("NewApi", "MissingPermission")
    open operator fun invoke(
        activationCode: String,
        onSuccessCallback: () -> Unit,
        onErrorCallback: (String) -> Unit,
        onResolvableErrorCallback: (Intent) -> Unit
    ) {
        Logger.d(TAG, "Invoked")
        // Without this, a second call would leave two receivers registered, and one result would
        // fire the callbacks of both calls.
        pendingReceiver?.let { context.unregisterReceiver(it) }
        pendingReceiver = null

        val subscriptionDownloadCallbackIntent: IntentFilter =
            IntentFilter(getActionDownloadSubscriptionName(context))

        // The result arrives as a broadcast. The receiver is unregistered after OK or ERROR, or
        // when a new download is started.
        // A resolvable error keeps it registered so the retried download can report back here.
        // Other result codes are ignored.
        val subscriptionDownloadCallback: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.d(TAG, "Event received!, ${intent.action} - $resultCode")
                // The filter already limits the action. This check keeps the callbacks from
                // running on any other intent.
                if(getActionDownloadSubscriptionName(context) == intent.action) {
                    Logger.d(TAG, "Subscription downloaded, ${intent.action} - $resultCode")
                    when (resultCode) {
                        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> {
                            Logger.d(TAG, "Received success")
                            esimDevelopmentAnalyticsTracker.trackEsimActivationSuccess()
                            onSuccessCallback()
                            this@DownloadEsimSubscription.context.unregisterReceiver(this)
                            // The identity check clears the field only when it still points at
                            // this receiver, so a newer call's receiver is never dropped.
                            if (pendingReceiver === this) pendingReceiver = null
                        }
                        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
                            onResolvableErrorCallback(intent)
                        }
                        EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR -> {
                            // The detailed code falls back to 0 when the extra is missing. For
                            // result code 2 with no detail, the error string becomes "2-0".
                            val operationCode = intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0)
                            Logger.d(TAG, "Received error: ${intent.action} - $resultCode - $operationCode")
                            esimDevelopmentAnalyticsTracker.trackEsimActivationError(resultCode)
                            onErrorCallback("$resultCode-$operationCode")
                            this@DownloadEsimSubscription.context.unregisterReceiver(this)
                            if (pendingReceiver === this) pendingReceiver = null
                        }
                    }
                }
            }
        }
        // The receiver is registered before the download starts, so a fast result cannot arrive
        // unheard. It requires a permission whose name is derived from the package name, so a
        // sender must hold that permission to deliver a result.
        context.registerReceiver(
            subscriptionDownloadCallback,
            subscriptionDownloadCallbackIntent,
            DelimitedText.join(context.packageName,".permission.BROADCAST"),
            null
        )
        // Stored so that the next call, or this receiver after OK or ERROR, can unregister it.
        pendingReceiver = subscriptionDownloadCallback

        val subscription = DownloadableSubscription.forActivationCode(activationCode)
        Logger.d(TAG, "Subscription downloaded")
        val intent = Intent(getActionDownloadSubscriptionName(context))
        // With FLAG_UPDATE_CURRENT, request code 1 plus this action name identify the
        // PendingIntent. StartResolvableErrorActivity builds an identical one, so both point at
        // the same broadcast.
        val callbackIntent = PendingIntent.getBroadcast(
            context,
            SUBSCRIPTION_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.withMutableFlag()
        )
        val euiccManager =
            context.getSystemService(Context.EUICC_SERVICE) as EuiccManager
        EuiccDownloadHelper.downloadSubscription(euiccManager, subscription, callbackIntent)
        Logger.d(TAG, "downloadSubscription")
    }

    companion object {
        private const val TAG = "DownloadEsimSubscription"
        private const val SUBSCRIPTION_REQUEST_CODE: Int = 1
        private const val SUBSCRIPTION_ACTION: String = "download_subscription"

        /**
         * Gives every result broadcast for this app one action, built from the package name. The
         * resolution path uses it too, so its result reaches the same receiver.
         */
        fun getActionDownloadSubscriptionName(context: Context): String =
            DelimitedText.join(context.packageName, SUBSCRIPTION_ACTION)
    }
}
