package com.elrefen.apiclient.core.highway.adapter

/** The brand the app is built for. */
fun interface GetAppBrand {
    operator fun invoke(): String
}

/** The app's version name. */
fun interface GetAppVersion {
    operator fun invoke(): String
}

/** The config tags listened to while a user is signed in. */
fun interface GetAuthenticatedMonitoredConfigTags {
    operator fun invoke(): List<com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag>
}

/** The config tags listened to at all times. */
fun interface GetNotAuthenticatedMonitoredConfigTags {
    operator fun invoke(): List<com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag>
}

/** Whether the current account is enabled, as it changes. */
fun interface IsAccountEnabledObservable {
    operator fun invoke(): io.reactivex.Observable<Boolean>
}

/** The stage (environment) the app's server events come from. */
fun interface GetStage {
    operator fun invoke(): String
}

/** The kinds of server events the app takes. */
fun interface GetEventTypes {
    operator fun invoke(): List<String>
}
