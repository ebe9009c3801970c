/*
 * Wraps the navigation items a view shows as sections, in list order.
 */
package com.elrefen.core.navigation.presenter

import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem

data class SectionsViewModel(
    val sections: List<SectionNavigationItem>
)
