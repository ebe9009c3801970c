/*
 * Narrows the synchronous tab list to WebSectionsTab entries, keeping their relative order.
 */
package com.elrefen.messenger.bottomnavbar.domain

import javax.inject.Inject

open class GetWebSectionTabs @Inject constructor(
    private val getNavBarSyncTabs: GetNavBarSyncTabs
) {

    operator fun invoke(): List<Tab.WebSectionsTab> = getNavBarSyncTabs.invoke().filterIsInstance(Tab.WebSectionsTab::class.java)
}
