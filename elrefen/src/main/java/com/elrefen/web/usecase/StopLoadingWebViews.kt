package com.elrefen.web.usecase

import android.content.Intent
import com.elrefen.commons.util.LocalBroadcastManager

/** Tells every open web view, by a local broadcast, to stop loading (the logout sends it). */
open class StopLoadingWebViews(private val broadcastManager: LocalBroadcastManager) {
    open operator fun invoke() {
        broadcastManager.sendBroadcast(Intent(ACTION))
    }

    companion object {
        const val ACTION = "com.elrefen.messenger.action.stop_loading_web_views"
    }
}
