/*
 * Gives the web adapter interface the raw id of each synchronously loaded tab, in order.
 */
package com.elrefen.messenger.bottomnavbar.domain

import javax.inject.Inject

class GetTabIdList @Inject constructor(private val getNavBarSyncTabs: GetNavBarSyncTabs) : com.elrefen.web.adapter.GetTabIdList {
    override fun invoke() = getNavBarSyncTabs.invoke().map { it.id.value }
}
