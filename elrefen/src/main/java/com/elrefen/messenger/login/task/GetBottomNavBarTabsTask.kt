/*
 * Renew-session task that refreshes the bottom navigation bar tabs on the application coroutine
 * scope and must not run in the background.
 */
package com.elrefen.messenger.login.task

import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.messenger.bottomnavbar.domain.RefreshBottomNavBarTabs
import kotlinx.coroutines.launch

class GetBottomNavBarTabsTask(
        private val refreshBottomNavBarTabs: RefreshBottomNavBarTabs,
        private val applicationCoroutineScope: CancellableScope
) : RenewSessionTask {

    override fun canRunInBackground(): Boolean = false

    override fun execute() {
        // launch returns at once, so execute finishes before the refresh does.
        applicationCoroutineScope.launch { refreshBottomNavBarTabs() }
    }
}
