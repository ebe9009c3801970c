/*
 * Returns only the assistant tabs from the synchronous tab list, keeping their order.
 */
package com.elrefen.messenger.bottomnavbar.domain

import javax.inject.Inject

open class GetAssistantTabs @Inject constructor(
    private val getNavBarSyncTabs: GetNavBarSyncTabs
) {

    operator fun invoke(): List<Tab.AssistantTab> = getNavBarSyncTabs.invoke().filterIsInstance(Tab.AssistantTab::class.java)
}
