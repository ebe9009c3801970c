package com.elrefen.remoteconfig.domain

/** Loads the remote config at the app's start. */
class InitRemoteConfig(private val remoteConfigBL: RemoteConfigBL) {
    operator fun invoke() = remoteConfigBL.init()
}
