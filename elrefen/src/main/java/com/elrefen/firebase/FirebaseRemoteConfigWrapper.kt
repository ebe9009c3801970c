package com.elrefen.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Hands out Firebase Remote Config only while Firebase may be used, else null.
 */
interface FirebaseRemoteConfigWrapper {
    fun getInstance(): FirebaseRemoteConfig?
}
