package com.elrefen.core.adapter.web

import com.elrefen.messenger.bottomnavbar.domain.GetTabIdList

/** The ids of the bottom bar's tabs, in tab order. */
class GetTabIdListAdapter(private val getTabIdList: GetTabIdList) : com.elrefen.web.adapter.GetTabIdList {
    override fun invoke(): List<String> = getTabIdList()
}
