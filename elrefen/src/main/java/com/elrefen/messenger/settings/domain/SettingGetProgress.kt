package com.elrefen.messenger.settings.domain

/** A read's progress: the value the phone has while the backend is asked. */
class SettingGetProgress<T>(val data: T) {
    companion object {
        @JvmStatic
        fun <T> create(data: T) = SettingGetProgress(data)
    }
}
