package com.elrefen.web.protocolurl.external

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.system.isAppInstalled
import com.elrefen.web.adapter.GetWhitelistedPackagesByAppToken

/** One protocol a web page may link to that an app outside this one opens. */
abstract class ExternalProtocolHandler {
    abstract fun canHandle(uri: Uri): Boolean

    /** The intent that opens [uri] outside the app, or null when nothing may open it. */
    abstract fun getIntent(uri: Uri, context: Context): Intent?
}

/** `market:` links: the app store. */
class MarketProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("market", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_VIEW, uri)
}

/** `whatsapp:` links: the WhatsApp app. */
class WhatsappProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("whatsapp", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_VIEW, uri).setPackage(WHATSAPP_PACKAGE)
}

/** WhatsApp's web links (api.whatsapp.com, wa.me): the WhatsApp app. */
class WhatsappApiProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) =
        (uri.scheme.equals("https", true) || uri.scheme.equals("http", true)) &&
            (uri.host.equals("api.whatsapp.com", true) || uri.host.equals("wa.me", true))
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_VIEW, uri).setPackage(WHATSAPP_PACKAGE)
}

/** `sms:` and `smsto:` links: a new text message. */
class SMSProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("sms", true) || uri.scheme.equals("smsto", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_SENDTO, uri)
}

/** `mailto:` links: a new e-mail. */
class MailToProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("mailto", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_SENDTO, uri)
}

/** `tel:` links: the dialer with the number. */
class TelProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("tel", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_DIAL, uri)
}

/** `itau:` links: the Itaú bank's app. */
class ItauProtocolHandler : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("itau", true)
    override fun getIntent(uri: Uri, context: Context) = Intent(Intent.ACTION_VIEW, uri)
}

/** `open-app://<package>` links: launches a whitelisted app that is installed. */
class OpenAppProtocolHandler(private val token: GetWhitelistedPackagesByAppToken) : ExternalProtocolHandler() {
    override fun canHandle(uri: Uri) = uri.scheme.equals("open-app", true)
    override fun getIntent(uri: Uri, context: Context): Intent? {
        val packageName = uri.host?.takeIf { it in token().values && context.isAppInstalled(it) } ?: return null
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
    }
}

private const val WHATSAPP_PACKAGE = "com.whatsapp"
