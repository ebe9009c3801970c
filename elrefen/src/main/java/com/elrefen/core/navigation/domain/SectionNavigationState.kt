/*
 * Holds the available tabs, which tab is current, and why the state last changed.
 */
package com.elrefen.core.navigation.domain

import com.elrefen.messenger.bottomnavbar.domain.Tab
import com.elrefen.messenger.bottomnavbar.domain.TabId

data class SectionNavigationState(
    val sections: List<Tab>,
    val currentSection: TabId,
    val reason: SectionStateChangedReason,
)
