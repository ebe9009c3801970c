package com.elrefen.apiclient.core.highway.adapter

/** The brand the app is built for. */
fun interface GetAppBrand {
    operator fun invoke(): String
}

/** The app's version name. */
fun interface GetAppVersion {
    operator fun invoke(): String
}
