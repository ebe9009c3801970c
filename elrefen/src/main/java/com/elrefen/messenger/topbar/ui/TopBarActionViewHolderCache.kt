/*
 * Maps an action's identity to its view holder so the controller can reuse icons across renders
 * instead of inflating new ones.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.ui.common.component.topbar.TopNavBarAction
import com.elrefen.ui.common.component.topbar.TopNavBarActionIcon

class TopBarActionViewHolderCache {
    private val viewHolders = mutableMapOf<CacheKey, TopBarActionViewHolder>()

    /**
     * Only id, name, icon and url form the key, so an action that differs only in its badge or
     * observerId finds the same holder.
     */
    fun get(action: TopNavBarAction) =
        viewHolders[CacheKey(action.id, action.name, action.icon, action.url)]

    fun set(action: TopNavBarAction, viewHolder: TopBarActionViewHolder) {
        viewHolders[CacheKey(action.id, action.name, action.icon, action.url)] = viewHolder
    }

    fun clear() = viewHolders.clear()

    fun getAll() = viewHolders.values

    /** Identifies a view holder by the action's id, name, icon and url. **/
    private data class CacheKey(
        val id: String?,
        val name: String?,
        val icon: TopNavBarActionIcon,
        val url: String?
    )
}
