package com.elrefen.core.navigation.presenter

import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem
import kotlin.random.Random

/**
 * The id is random on every call, so mapping the same tab twice gives different ids; tabId
 * carries the tab's own id.
 */
fun Tab.toSectionNavigationItem(): SectionNavigationItem =
    SectionNavigationItem(
        id = Random.nextInt(),
        tabId = id,
        title = bottomNavBar.text,
        showTitle = bottomNavBar.showText,
        iconRes = bottomNavBar.iconResource
    )

/** A tab's maintenance is told under the tab's own id. */
fun TabId.toMaintenanceSection(): MaintenanceSection = MaintenanceSection.Section(value)
