package com.elrefen.messenger.opencamera

/** The authority of the app's file provider, which hands the camera app a place to write the picture. */
fun interface AuthorityProvider {
    fun get(): String
}
