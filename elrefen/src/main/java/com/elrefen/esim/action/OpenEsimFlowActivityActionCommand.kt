package com.elrefen.esim.action

import android.content.Context
import android.content.Intent
import com.elrefen.esim.ui.EsimFlowActivity

/** Opens the eSIM flow for an activation code; [afterInstallUrl] is the page shown once it is done. */
class OpenEsimFlowActivityActionCommand(private val context: Context) {
    operator fun invoke(msisdn: String?, activationCode: String, afterInstallUrl: String) {
        context.startActivity(
            Intent(context, EsimFlowActivity::class.java)
                .putExtra(EsimFlowActivity.EXTRA_MSISDN, msisdn)
                .putExtra(EsimFlowActivity.EXTRA_ACTIVATION_CODE, activationCode)
                .putExtra(EsimFlowActivity.EXTRA_AFTER_INSTALL_URL, afterInstallUrl)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
