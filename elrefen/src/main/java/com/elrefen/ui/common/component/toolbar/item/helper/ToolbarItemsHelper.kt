package com.elrefen.ui.common.component.toolbar.item.helper

import android.view.Menu

/**
 * The items of a screen's options menu while a page customizes the toolbar. The page's own
 * buttons go to the top bar's actions (TopBarActionsController), so the menu it fills keeps none.
 */
class ToolbarItemsHelper {
    fun onCreateOptionsMenu(menu: Menu) = Unit
}
