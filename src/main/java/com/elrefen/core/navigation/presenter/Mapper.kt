package com.elrefen.core.navigation.presenter

import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.ui.common.component.toolbar.item.model.SectionNavigationItem
import kotlin.random.Random

/**
 * The id is random on every call, so mapping the same tab twice gives different ids; sectionId
 * carries the tab's own id.
 */
fun Tab.toSectionNavigationItem(): SectionNavigationItem =
    SectionNavigationItem(
        id = Random.nextInt(),
        sectionId = id,
        label = bottomNavBar.text,
        isLabelVisible = bottomNavBar.showText,
        icon = bottomNavBar.iconResource
    )
