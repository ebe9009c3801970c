/*
 * Holds one tab's settings: landing flag, functionality, deep links and both navigation bars.
 */
package com.elrefen.messenger.bottomnavbar.data

data class TabData(
    val id: String,
    val isLanding: Boolean,
    val screenName: String?,
    val functionality: FunctionalityData,
    val deepLinks: List<DeepLinkData>,
    val topNavBar: TopNavBarData,
    val bottomNavBar: BottomNavBarData,
)
