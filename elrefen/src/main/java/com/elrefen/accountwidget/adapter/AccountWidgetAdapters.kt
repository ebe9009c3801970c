package com.elrefen.accountwidget.adapter

import android.content.Intent

/** The intent that opens the app from a widget: at the account's page [accountUrl] when there is one. */
fun interface GetOpenAppFromWidgetIntent {
    operator fun invoke(accountUrl: String?): Intent

    operator fun invoke(): Intent = invoke(null)
}

/** Whether an account is signed in. */
fun interface HasLoggedAccount {
    operator fun invoke(): Boolean
}
