/*
 * Recycler adapter for the account switcher list: it builds item views through the renderer
 * builder in drop-down mode and reports taps to a listener by adapter position.
 */
package com.elrefen.messenger.settings.ui.adapter

import com.pedrogomez.renderers.RVRendererAdapter
import com.pedrogomez.renderers.RendererViewHolder
import com.elrefen.messenger.multiaccount.ui.renderer.UserAccountSwitcherRendererBuilder
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel

class UserAccountSwitcherAdapter(rendererBuilder: UserAccountSwitcherRendererBuilder) : RVRendererAdapter<AccountSwitcherItemViewModel>(
    rendererBuilder
) {
    /**
     * Must be assigned before any item is tapped; otherwise the click handler throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnAccountSwitcherClickListener

    init {
        rendererBuilder.forDropDownView(true)
    }

    override fun onBindViewHolder(viewHolder: RendererViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        viewHolder.itemView.setOnClickListener {
            onClickListener.onUserClick(position)
        }
    }
}
