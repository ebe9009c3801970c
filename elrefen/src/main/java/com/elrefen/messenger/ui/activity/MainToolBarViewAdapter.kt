/*
 * Implements ToolbarViewAdapter by forwarding every call to NavBarController and keeps no state of
 * its own. The only conversion happens in freeze and unfreeze, which wrap the raw topBarId string
 * in a TabId.
 */
package com.elrefen.messenger.ui.activity

import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.messenger.ui.ToolbarViewAdapter
import com.elrefen.ui.common.component.topbar.ColorVariant
import com.elrefen.ui.common.component.topbar.TopNavBarAction

class MainToolBarViewAdapter(private val controller: NavBarController) : ToolbarViewAdapter {

  override fun setBackground(color: Int) {
    controller.updateBackground(color)
  }

  override fun setColorVariant(colorVariant: ColorVariant) {
    controller.setColorVariant(colorVariant)
  }

  override fun setTitle(title: String) {
    controller.updateTitle(title)
  }
  override fun setExpandedTitle(expandedTitle: String) {
    controller.updateExpandedTitle(expandedTitle)
  }

  override fun setTopLeftActions(actions: List<TopNavBarAction>) {
    controller.setLeftActions(actions)
  }

  override fun setTopRightActions(actions: List<TopNavBarAction>) {
    controller.setRightActions(actions)
  }

  /**
   * Wrapping the ID in a TabId lets the controller track frozen state per tab, and freezing always
   * pins the bar collapsed.
   */
  override fun freeze(topBarId: String) {
    controller.freezeInCollapsedState(TabId(topBarId))
  }

  override fun unfreeze(topBarId: String) {
    controller.unfreeze(TabId(topBarId))
  }
}
