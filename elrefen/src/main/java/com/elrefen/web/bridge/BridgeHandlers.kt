package com.elrefen.web.bridge

import OKL.TokenRequestError
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.web.InternalNavigator
import com.elrefen.web.WebBrowser
import com.elrefen.web.adapter.CanDismissWebView
import com.elrefen.web.adapter.RenewAccessToken
import com.elrefen.web.adapter.SetCustomerHash

// The handlers that WebMessageReceiver names and the tree lacks.

/** Answers the device's maker. */
class VendorMessageHandler(webMessageSender: WebMessageSender) : SyncMessageHandler<Empty>(webMessageSender) {
    override fun handleSync(message: Message<Empty>): Message<*> = message.response(VendorResponse(Build.MANUFACTURER))
}

/** Answers the device's model. */
class ModelMessageHandler(webMessageSender: WebMessageSender) : SyncMessageHandler<Empty>(webMessageSender) {
    override fun handleSync(message: Message<Empty>): Message<*> = message.response(ModelResponse(Build.MODEL))
}

/** The page says it has loaded: the screen stops showing it as loading. */
class NotifyPageLoadedMessageHandler(
    webMessageSender: WebMessageSender,
    private val webBrowser: WebBrowser,
) : SyncMessageHandler<Empty>(webMessageSender) {
    override fun handleSync(message: Message<Empty>): Message<*> {
        webBrowser.setPageLoadAsComplete()
        return message.response()
    }
}

/** The page says its side of the bridge is ready: the app answers that its side is too. */
class NotifyBridgeReadyMessageHandler(webMessageSender: WebMessageSender) : SyncMessageHandler<Empty>(webMessageSender) {
    override fun handleSync(message: Message<Empty>): Message<*> = message.response()
}

/** Opens the app's system settings, or its notification settings. */
class InternalNavigationHandler(
    webMessageSender: WebMessageSender,
    private val internalNavigator: InternalNavigator,
) : SyncMessageHandler<InternalNavigationDTO>(webMessageSender) {
    override fun handleSync(message: Message<InternalNavigationDTO>): Message<*> =
        when (message.payload?.feature) {
            null -> message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload")
            "settings" -> {
                internalNavigator.openApplicationDetailsSettings()
                message.response()
            }
            "notification-settings" -> {
                internalNavigator.openNotificationSettings()
                message.response()
            }
            else -> message.errorResponse(ErrorType.NOT_FOUND, "Unknown feature ${message.payload.feature}")
        }
}

/** The page closes its screen, where the screen may be closed. */
class DismissHandler(
    webMessageSender: WebMessageSender,
    private val canDismissWebView: CanDismissWebView,
    private val activity: Activity,
) : SyncMessageHandler<DismissDTO>(webMessageSender) {
    override fun handleSync(message: Message<DismissDTO>): Message<*> =
        if (canDismissWebView()) {
            activity.finish()
            message.response()
        } else {
            message.errorResponse(ErrorType.BAD_REQUEST, "This web view can't be dismissed")
        }
}

/** Vibrates the device: once for a success, twice for an error. */
class VibrationMessageHandler(
    webMessageSender: WebMessageSender,
    private val context: Context,
) : SyncMessageHandler<Vibration>(webMessageSender) {
    override fun handleSync(message: Message<Vibration>): Message<*> {
        val type = message.payload?.type ?: return message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val pattern = when (type) {
            VibrationType.SUCCESS -> longArrayOf(0, 50)
            VibrationType.ERROR -> longArrayOf(0, 50, 100, 50)
        }
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        return message.response()
    }
}

/** Renews the session's access token for the page and hands it the new one. */
class RenewSessionMessageHandler(
    val sender: WebMessageSender,
    private val renewAccessToken: RenewAccessToken,
) : MessageHandler<AccessTokenDTO> {
    override fun handle(message: Message<AccessTokenDTO>) {
        renewAccessToken()
            .done(PromiseScheduler.View.UI) { RenewSessionNewTokenSuccess(this, message)(it) }
            .fail(PromiseScheduler.View.UI) { RenewSessionNewTokenFailure(this, message)(TokenRequestError) }
    }
}

/** Keeps the customer hash the page hands over. */
class SetCustomerHashMessageHandler(
    webMessageSender: WebMessageSender,
    private val setCustomerHash: SetCustomerHash,
) : SyncMessageHandler<CustomerHashRequestDTO>(webMessageSender) {
    override fun handleSync(message: Message<CustomerHashRequestDTO>): Message<*> =
        message.payload?.let {
            setCustomerHash(it.hash)
            message.response()
        } ?: message.errorResponse(ErrorType.BAD_REQUEST, "Missing payload")
}
