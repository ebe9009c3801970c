/*
 * Recognises the eSIM flow link and turns its query parameters into a call of the eSIM flow action
 * command. The path pattern and the three parameter names all come from string resources. The
 * after-install URL arrives Base64 encoded and is decoded to UTF-8 text before it is passed on.
 */
package com.elrefen.messenger.deeplinking.ui.ioc

import android.net.Uri

import com.lordalin.platform.commons.base.Base64
import com.elrefen.commons.log.Logger
import com.elrefen.core.util.ResourceProvider
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand
import com.elrefen.messenger.deeplinking.ui.DeepLinkAuthenticationRequirement
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler

import telefonica.de.blau.R

internal class ESimFlowDeepLinkHandler(
    private val resourceProvider: ResourceProvider,
    private val openEsimFlowActivityActionCommand: OpenEsimFlowActivityActionCommand,
    private val base64: Base64
) : DeepLinkHandler {

    override fun interceptsPath(path: String) =
        resourceProvider.getString(R.string.deep_linking_esim_flow_path).toRegex().matches(path)

    override fun execute(uri: Uri) {
        with(uri) {
            val activationCode =
                getQueryParameter(resourceProvider.getString(R.string.deep_linking_esim_activation_code_param))
            val msisdn =
                getQueryParameter(resourceProvider.getString(R.string.deep_linking_esim_msisdn_param))
            val afterInstallUrl =
                getQueryParameter(resourceProvider.getString(R.string.deep_linking_esim_after_install_url_param))

            // Activation code and after-install URL are both required, while msisdn may be null
            // and is passed on as it is.
            if (activationCode != null && afterInstallUrl != null) {
                // Only the after-install URL is decoded; the activation code and msisdn are used
                // exactly as they appear in the query.
                val decodedAfterInstallUrl = String(base64.decode(afterInstallUrl), Charsets.UTF_8)
                openEsimFlowActivityActionCommand(
                    msisdn = msisdn,
                    activationCode = activationCode,
                    afterInstallUrl = decodedAfterInstallUrl
                )
            } else {
                // If either required parameter is absent, the command is not called and only this
                // error is logged.
                Logger.e(TAG, "Missing parameters")
            }
        }
    }

    override fun authenticationRequirement() =
        DeepLinkAuthenticationRequirement.AUTHENTICATED

    companion object {
        private const val TAG = "ESimFlowDeepLinkHandler"
    }
}
