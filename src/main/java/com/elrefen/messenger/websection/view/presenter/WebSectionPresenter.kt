/*
 * Binds a web section view to its tab and refreshes the view's home URL when a
 * session-data-renewed local broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy. A broadcast received while paused only sets a pending flag, which
 * onResume consumes, so the view is updated only while resumed.
 */
package com.elrefen.messenger.websection.view.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.elrefen.commons.util.LocalBroadcastManager
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.websection.view.WebSectionView

class WebSectionPresenter(
    private val localBroadcastManager: LocalBroadcastManager
) {
    private var webSectionView: WebSectionView? = null
    private var resumed = false
    private var homeUrlPending = false
    private var webTab: Tab.WebTab? = null

    // While paused, the home URL update is deferred until onResume
    private val configChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (resumed) {
                // With a null tab nothing is updated, yet the broadcast still counts as handled.
                webTab?.let { webSectionView?.updateHomeUrl(it.url) }
                homeUrlPending = false
            } else {
                homeUrlPending = true
            }
        }
    }

    fun onCreate(viewWeb: WebSectionView, tab: Tab.WebTab?) {
        this.webSectionView = viewWeb
        this.webTab = tab
        viewWeb.init()
        localBroadcastManager.registerReceiver(configChangeReceiver, IntentFilter().apply {
            addAction("com.elrefen.messenger.action.session_data_renewed")
        })
    }

    fun onResume() {
        resumed = true
        // Several broadcasts while paused still cause one update, since the flag is a single
        // boolean.
        if (homeUrlPending) {
            webTab?.let { webSectionView?.updateHomeUrl(it.url) }
            homeUrlPending = false
        }
    }

    fun onPause() {
        resumed = false
    }

    fun onDestroy() {
        localBroadcastManager.unregisterReceiver(configChangeReceiver);
    }
}
