/*
 * Flattens the deep links of every tab in BottomNavBarBL's current tabs value into one list, in
 * tab order.
 */
package com.elrefen.messenger.bottomnavbar.domain

import com.elrefen.messenger.bottomnavbar.data.DeepLinkData
import javax.inject.Inject

open class GetTabDeepLinks @Inject constructor(private val bottomNavBarBL: BottomNavBarBL) {

    operator fun invoke(): List<DeepLinkData> = bottomNavBarBL.tabs.value.flatMap { it.deepLinks }
}
