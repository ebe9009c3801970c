package com.elrefen.marketingcloud

/** Reports each new sample rate for the wrapper's stats; null when the server no longer sets one. */
interface StatsSampleRateObserver {
    fun start(onNewStatsSampleRate: (Int?) -> Unit)
    fun stop()
}
