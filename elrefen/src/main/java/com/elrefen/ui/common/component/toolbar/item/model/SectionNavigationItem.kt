/*
 * Immutable data for one navigation section: id, target tab, title with a visibility flag, and an
 * optional icon drawable.
 */
package com.elrefen.ui.common.component.toolbar.item.model

import androidx.annotation.DrawableRes
import com.elrefen.messenger.bottomnavbar.domain.TabId

data class SectionNavigationItem(
    val id: Int,
    val tabId: TabId,
    val title: String,
    val showTitle: Boolean,
    @DrawableRes val iconRes: Int?
)
