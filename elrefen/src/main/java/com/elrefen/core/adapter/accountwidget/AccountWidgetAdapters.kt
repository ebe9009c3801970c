package com.elrefen.core.adapter.accountwidget

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent
import com.elrefen.accountwidget.adapter.HasLoggedAccount
import com.elrefen.messenger.deeplinking.ui.DeepLinkingActivity
import com.elrefen.messenger.ui.activity.MainActivity

/** What the account widgets take from the app: whether an account is signed in, and how to open the app. */
class AccountWidgetCoreModule {
    fun provideHasLoggedAccount(adapter: HasLoggedAccountAdapter): HasLoggedAccount = adapter

    fun provideOpenAppIntent(adapter: GetOpenAppFromWidgetIntentAdapter): GetOpenAppFromWidgetIntent = adapter
}

/** Whether an account is signed in, as the app's accounts say. */
class HasLoggedAccountAdapter(private val account: com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount) : HasLoggedAccount {
    override fun invoke() = account.get()
}

/** The intent that opens the app from outside it: at [url] through the app's links, else on its main screen. */
class GetOpenAppIntentAdapter(private val context: Context) {
    operator fun invoke(url: String?): Intent =
        (url?.let { DeepLinkingActivity.getIntent(context, Uri.parse(it)) } ?: Intent(context, MainActivity::class.java))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

/** The intent a widget opens the app with: at the account's page when the widget has one. */
class GetOpenAppFromWidgetIntentAdapter(private val adapter: GetOpenAppIntentAdapter) : GetOpenAppFromWidgetIntent {
    override fun invoke(accountUrl: String?) = adapter(accountUrl)
}
