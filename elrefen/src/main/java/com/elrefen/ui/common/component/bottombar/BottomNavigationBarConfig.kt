package com.elrefen.ui.common.component.bottombar

/** The items that the bottom navigation bar shows, in order. */
class BottomNavigationBarConfig(val navigationItems: List<BottomNavigationItem>)
