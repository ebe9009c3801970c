/*
 * Turns tab highlight and unhighlight requests into TabStatus events on a shared flow, which
 * observers collect through tabStatus. An id that isTab rejects never reaches the flow; the
 * caller's not-found callback runs instead.
 */
package com.elrefen.core.adapter.web

import com.elrefen.messenger.bottomnavbar.domain.IsTab
import com.elrefen.web.adapter.BottomNavigationTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class BottomNavigationTabAdapter(
    private val isTab: IsTab
) : BottomNavigationTab {

    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * takes the event, and events emitted while nobody collects are lost.
     */
    private val mutableTabStatus = MutableSharedFlow<TabStatus>()
    val tabStatus: Flow<TabStatus> = mutableTabStatus.asSharedFlow()

    override suspend fun unhighlight(
        tabId: String,
        onSectionNotFound: () -> Unit
    ) {
        if (isTab(tabId)) {
            mutableTabStatus.emit(TabStatus.Regular(tabId))
        } else {
            onSectionNotFound()
        }
    }

    override suspend fun highlight(
        tabId: String,
        count: Int,
        onSectionNotFound: () -> Unit
    ) {
        if (isTab(tabId)) {
            mutableTabStatus.emit(TabStatus.Highlighted(tabId, count))
        } else {
            onSectionNotFound()
        }
    }
}
