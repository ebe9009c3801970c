/*
 * Narrows the synchronous tab list to WebTab entries, keeping their order.
 */
package com.elrefen.messenger.bottomnavbar.domain

import javax.inject.Inject

open class GetWebTabs @Inject constructor(
    private val getNavBarSyncTabs: GetNavBarSyncTabs
) {

    operator fun invoke(): List<Tab.WebTab> = getNavBarSyncTabs.invoke().filterIsInstance(Tab.WebTab::class.java)
}
