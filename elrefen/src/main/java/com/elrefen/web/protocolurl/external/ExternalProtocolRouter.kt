package com.elrefen.web.protocolurl.external

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.elrefen.commons.log.Logger
import com.elrefen.web.TelLinkActionCommand

/** Sends the links of a web page in a protocol another app opens to the app its handler picks. */
class ExternalProtocolRouter(
    marketHandler: MarketProtocolHandler,
    whatsappHandler: WhatsappProtocolHandler,
    whatsappApiHandler: WhatsappApiProtocolHandler,
    smsHandler: SMSProtocolHandler,
    mailToHandler: MailToProtocolHandler,
    telHandler: TelProtocolHandler,
    itauHandler: ItauProtocolHandler,
    openAppHandler: OpenAppProtocolHandler,
    private val telLinkCommand: TelLinkActionCommand
) {
    private val handlers = listOf(
        marketHandler, whatsappHandler, whatsappApiHandler, smsHandler, mailToHandler, telHandler, itauHandler, openAppHandler
    )

    private fun handlerFor(uri: Uri) = handlers.firstOrNull { it.canHandle(uri) }

    fun isAKnownExternalProtocolUri(url: String) = handlerFor(Uri.parse(url)) != null

    fun getIntentForAnExternalProtocolUri(url: String, context: Context): Intent? {
        val uri = Uri.parse(url)
        return handlerFor(uri)?.getIntent(uri, context)
    }

    /** Only an intent that names what it does is started. */
    fun shouldLaunchIntent(intent: Intent) = intent.action != null

    /** Opens [url] from [view]'s screen: a phone number in the dialer, the rest in the app its handler picks. */
    fun handle(url: String, view: WebView): Boolean {
        if (Uri.parse(url).scheme.equals("tel", true)) {
            telLinkCommand.execute(url)
            return true
        }
        val intent = getIntentForAnExternalProtocolUri(url, view.context) ?: return false
        if (!shouldLaunchIntent(intent)) return false
        return try {
            view.context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Logger.e(TAG, "No app opens $url")
            false
        }
    }

    private companion object {
        const val TAG = "ExternalProtocolRouter"
    }
}
