/*
 * Bottom bar entry of a tab: label text, whether it shows, and an optional icon.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO

data class BottomNavBarData(
    val text: String,
    val showText: Boolean,
    val icon: BottomNavBarDTO.BottomNavBarIconDTO?,
)
