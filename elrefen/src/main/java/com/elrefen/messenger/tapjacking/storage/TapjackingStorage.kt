package com.elrefen.messenger.tapjacking.storage

/** Whether the tapjacking warning is to be shown, as the user last chose it. */
interface TapjackingStorage {
    fun isShowActive(): Boolean

    fun setShowActive(show: Boolean)
}
