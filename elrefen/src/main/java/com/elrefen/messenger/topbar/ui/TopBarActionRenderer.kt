/*
 * Inflates a fresh icon binding from the actions layout's context and hands it, with the action
 * and default tint, to the factory, which pairs it with a presenter in a new view holder.
 */
package com.elrefen.messenger.topbar.ui

import android.view.LayoutInflater
import com.elrefen.messenger.databinding.TopBarIconBinding
import com.elrefen.ui.common.component.topbar.TopBarActionsLayout
import com.elrefen.ui.common.component.topbar.TopNavBarAction

class TopBarActionRenderer(private val viewHolderFactory: TopBarActionViewHolderFactory) {

    fun render(
        topBarAction: TopNavBarAction,
        root: TopBarActionsLayout,
        defaultTintColor: Int
    ): TopBarActionViewHolder {
        val binding = TopBarIconBinding.inflate(LayoutInflater.from(root.context))

        return viewHolderFactory.get(topBarAction, binding, defaultTintColor)
    }
}
