package com.elrefen.nativecontacts

/** Whether the app reads the phone's contacts. */
fun interface ContactsFeatureStatus {
    fun isEnabled(): Boolean
}
