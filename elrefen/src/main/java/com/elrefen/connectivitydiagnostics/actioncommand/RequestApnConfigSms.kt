package com.elrefen.connectivitydiagnostics.actioncommand

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.connectivitydiagnostics.domain.usecase.config.GetConnectivityDiagnosticsConfig

/** Opens the SMS app with the message that asks the network for the APN settings (when the config gives one). */
class RequestApnConfigSms(private val context: Context, private val getConnectivityDiagnosticsConfig: GetConnectivityDiagnosticsConfig) {
    operator fun invoke() {
        val sms = getConnectivityDiagnosticsConfig().apnSmsConfig ?: return
        context.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${sms.phoneNumber}"))
                .putExtra("sms_body", sms.message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
