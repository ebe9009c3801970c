/*
 * Builds a view holder for one action around an already inflated binding. The holder gets a
 * presenter created by the presenter factory for that action and tint, plus the shared image
 * loader.
 */
package com.elrefen.messenger.topbar.ui

import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.messenger.databinding.TopBarIconBinding
import com.elrefen.ui.common.component.topbar.TopNavBarAction

class TopBarActionViewHolderFactory(
    private val imageLoader: ImageLoader,
    private val presenterFactory: TopBarActionPresenterFactory
) {

    fun get(
        action: TopNavBarAction,
        binding: TopBarIconBinding,
        defaultTintColor: Int
    ): TopBarActionViewHolder {
        val presenter = presenterFactory.get(action, defaultTintColor)
        return TopBarActionViewHolder(
            binding = binding,
            imageLoader = imageLoader,
            presenter = presenter,
        )
    }
}
