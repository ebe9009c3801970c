package com.elrefen.messenger.bottomnavbar.domain

/** Forgets the bottom bar's selected tab (the logout calls it), so that the next account lands on its landing tab. */
open class InvalidateBottomNavBarSelectedTab(private val bottomNavBarBL: BottomNavBarBL) {
    open operator fun invoke() = bottomNavBarBL.invalidateSelectedTab()
}
