package com.elrefen.messenger.bottomnavbar.domain

/** Forgets the bottom bar's selected tab (the logout calls it); the bottom bar's logic implements it. */
fun interface InvalidateBottomNavBarSelectedTab {
    operator fun invoke()
}
