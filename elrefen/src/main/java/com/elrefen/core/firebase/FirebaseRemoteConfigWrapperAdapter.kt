/*
 * Supplies the FirebaseRemoteConfig singleton only when the first value of the IsFirebaseEnabled
 * flow, converted by toBoolean, is true, and null otherwise, logging which branch was taken.
 */
package com.elrefen.core.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elrefen.commons.log.Logger
import com.elrefen.firebase.FirebaseRemoteConfigWrapper
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class FirebaseRemoteConfigWrapperAdapter(private val isFirebaseEnabled: IsFirebaseEnabled):
    FirebaseRemoteConfigWrapper {
    override fun getInstance() =
        runBlocking {
            // runBlocking holds the calling thread until the flow emits once; if the flow ends
            // without emitting, firstOrNull gives null, which also takes the null branch.
            if (isFirebaseEnabled().toBoolean().firstOrNull() == true) {
                Logger.d(LOGTAG, "Firebase is ready: returning a FirebaseRemoteConfig instance")
                FirebaseRemoteConfig.getInstance()
            } else {
                Logger.d(LOGTAG, "Firebase is not ready: returning a FirebaseRemoteConfig null instance")
                null
            }
        }

    companion object {
        private const val LOGTAG: String = "FirebaseRemoteConfigWrapperAdapter"
    }
}
