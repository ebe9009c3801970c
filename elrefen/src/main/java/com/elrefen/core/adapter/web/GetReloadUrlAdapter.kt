package com.elrefen.core.adapter.web

import com.elrefen.messenger.bottomnavbar.domain.GetWebTabs
import com.elrefen.web.usecase.GetReloadUrl

/** The address a web tab's page reloads from. */
class GetReloadUrlAdapter(private val getWebTabs: GetWebTabs) : GetReloadUrl {
    override fun invoke(tabId: String): String? = getWebTabs().firstOrNull { it.id.value == tabId }?.refreshUrl
}
