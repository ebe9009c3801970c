package com.elrefen.remoteconfig.domain

import io.reactivex.Observable

/** The remote config, as it is fetched. */
fun interface GetRemoteConfig {
    operator fun invoke(): Observable<RemoteConfig>
}
