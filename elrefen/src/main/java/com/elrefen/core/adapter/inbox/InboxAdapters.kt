package com.elrefen.core.adapter.inbox

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.elrefen.inbox.adapter.CancelNotification
import com.elrefen.inbox.adapter.InForeground
import com.elrefen.inbox.adapter.NavigateToSettingById
import com.elrefen.inbox.adapter.NavigateToUrl
import com.elrefen.inbox.adapter.SettingIds
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled
import com.elrefen.messenger.settings.domain.SettingType
import telefonica.de.blau.R

/** Tells the inbox whether an account is signed in. */
class HasLoggedAccountAdapter(private val account: com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount) :
    com.elrefen.inbox.adapter.HasLoggedAccount {
    override fun invoke(): Boolean = account.get()
}

/** Tells the inbox whether the app is on screen. */
class InForegroundAdapter(private val foreground: com.elrefen.messenger.util.InForeground) : InForeground {
    override fun invoke(): Boolean = foreground.get()
}

/** The screens' navigation bars are white under the new digital hub experience. */
class WhiteNavBarsEnabledAdapter(private val digitalHubExperienceEnabled: IsNewDigitalHubExperienceEnabled) : WhiteNavBarsEnabled {
    override fun invoke(): Boolean = digitalHubExperienceEnabled.get()
}

/** Takes an inbox message's notification off the device. */
class CancelNotificationAdapter(private val context: Context) : CancelNotification {
    override fun invoke(notificationId: Int, tag: String?) = NotificationManagerCompat.from(context).cancel(tag, notificationId)
}

/** An inbox message's link opens as the app's deep links do. */
class NavigateToUrlAdapter(private val context: Context) : NavigateToUrl {
    override fun invoke(url: String) =
        context.startActivity(DeepLinkingActivity.getIntent(context, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** A setting opens through the app's settings link, as the links the app is handed do. */
class NavigateToSettingByIdAdapter(private val context: Context) : NavigateToSettingById {
    override fun invoke(settingId: String) = context.startActivity(DeepLinkingActivity.getIntent(context, Uri.Builder()
        .scheme(context.getString(R.string.deep_linking_scheme))
        .authority(context.getString(R.string.deep_linking_hostname))
        .appendPath("settings").appendPath(settingId).build()))
}

/** The setting the inbox links to is the app's communications setting. */
class SettingIdsAdapter : SettingIds {
    override val comms: String = SettingType.COMMS.key
}
