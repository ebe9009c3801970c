/*
 * Coordinates Topaz start, token retrieval and session updates, and skips each one when
 * isTopazSupported returns false. init must run first, because it registers a process-lifecycle
 * observer whose callback starts Topaz when no user is logged in. Start and session updates are
 * launched on the application scope with the default dispatcher, so callers return without waiting
 * for them.
 */
package com.elrefen.topaz

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.topaz.adapter.IsAnyUserLoggedIn
import com.elrefen.topaz.domain.GetTopazToken
import com.elrefen.topaz.domain.IsTopazSupported
import com.elrefen.topaz.domain.StartTopaz
import com.elrefen.topaz.domain.UpdateTopazSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class Topaz(
    private val applicationScope: CancellableScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val updateTopazSession: UpdateTopazSession,
    private val startTopaz: StartTopaz,
    private val isTopazSupported: IsTopazSupported,
    private val getTopazToken: GetTopazToken,
    private val isAnyUserLoggedIn: IsAnyUserLoggedIn,
    private val lifecycleProvider: LifecycleProvider
) {

    /**
     * Held in a field so that the same instance can be removed after its first callback.
     */
    private val appToForegroundListener =
        AppToForegroundListener(this::onAppToForeground)

    private fun onAppToForeground() {
        if (!isAnyUserLoggedIn()) {
            applicationScope.launch(defaultDispatcher) {
                startTopaz()
            }
        }
        // Removed whatever the login state, so the start attempt happens at most once per
        // registration.
        lifecycleProvider.processLifecycle.removeObserver(appToForegroundListener)
    }

    /**
     * Suspends on the domain use case only when Topaz is supported, and otherwise returns
     * NotSupported without calling it.
     */
    suspend fun getToken(): TopazToken {
        return if (isTopazSupported()) {
            getTopazToken()
        } else {
            TopazToken.Error.NotSupported
        }
    }

    fun init() {
        if (isTopazSupported()) {
            lifecycleProvider.processLifecycle.addObserver(appToForegroundListener)
        }
    }

    fun onNewSession() {
        if (isTopazSupported()) {
            applicationScope.launch(defaultDispatcher) {
                updateTopazSession()
            }
        }
    }

    fun onSessionFinished() {
        if (isTopazSupported()) {
            applicationScope.launch(defaultDispatcher) {
                updateTopazSession(true)
            }
        }
    }
}
